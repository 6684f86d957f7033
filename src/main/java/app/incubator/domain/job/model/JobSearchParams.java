/*
 * Mutable set of job search criteria that can be copied with clone().
 */
package app.incubator.domain.job.model;

/**
 * 职位搜索参数
 */
public class JobSearchParams implements Cloneable {
    public enum Filter {
        all,
        hotJob,
        newestJob,
        highSalaryJob
    }
    public String keyword; //职位名关键字
    public Integer cityId; //城市id
    public PageParams page;
    public String filter; //筛选条件

    @Override
    public JobSearchParams clone() {
        try {
            return (JobSearchParams) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while this class implements Cloneable, so the checked exception is
            // turned into an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
