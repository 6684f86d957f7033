/*
 * Carries a mobile number and a password as public fields for a login request; the only
 * constructor sets both.
 */
package app.incubator.domain.user.model;

public class LoginReqBean {
    public String mobile;
    public String password;

    public LoginReqBean(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }
}
