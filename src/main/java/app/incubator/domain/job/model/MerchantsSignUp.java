/*
 * Parameters a merchant sends to sign up another person, by name and mobile, for the job with
 * jobId.
 */
package app.incubator.domain.job.model;

/**
 * 商家帮老乡报名参数
 */
public class MerchantsSignUp {
    public String userName;
    public String mobile;
    public int jobId;
}
