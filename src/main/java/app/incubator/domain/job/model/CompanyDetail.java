package app.incubator.domain.job.model;

/**
 * 公司详情
 */
public class CompanyDetail {
    public int id;
    public String name;     //公司名称
    public String image;    //公司logo
    public String industry; //所属行业
    /**
     * Headcount is a Range rather than a single number.
     */
    public Range population; //人数范围
    public String officialWebSite; //官网地址
    public String introduction; //公司简介
}
