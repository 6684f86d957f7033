/*
 * Paging request of a start and a count, both boxed and nullable.
 */
package app.incubator.domain.job.model;

/**
 * 分页参数
 */
public class PageParams implements Cloneable {
    public Integer start;
    public Integer count; //取数据条数

}
