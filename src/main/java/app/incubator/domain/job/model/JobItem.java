/*
 * Pairs a JobCompanyInfo with a JobCard; the no-arg constructor leaves both null.
 */
package app.incubator.domain.job.model;

public class JobItem {

    public JobCompanyInfo company;
    public JobCard job;
    public JobItem() {
    }
    public JobItem(JobCompanyInfo company, JobCard job) {
        this.company = company;
        this.job = job;
    }
}
