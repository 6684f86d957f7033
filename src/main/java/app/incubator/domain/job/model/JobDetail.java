/*
 * Mutable record of a job's full details, with public fields and no checks.
 */
package app.incubator.domain.job.model;

import java.util.List;

/**
 * 职位详情
 */
public class JobDetail {
    public int id;
    public String name;
    public Range salary;
    public String salaryContent; //薪资描述
    public CompanyCard company; //公司名片
    public String jobDescription; //职位描述
    public String jobRequirement; //职位要求
    /**
     * Nothing here creates the list, so it stays null until a caller assigns it; images behaves
     * the same way.
     */
    public List<Step> jobEntryFlow; //入职流程
    public String publishDate; //发布时间
    public boolean hasCollector; //是否被收藏
    public List<String> images;//图片url列表

    /**
     * Has no constructor, so stepNum starts at 0 and stepContent at null until they are assigned.
     */
    public static class Step {
        public int stepNum; //进度
        public String stepContent; //对应进度描述的内容
    }
}
