/*
 * Immutable request body for registration: mobile, password with its confirmation, verification
 * code and invitation code. Getters expose mobile, verifyCode and inviteCode; the two password
 * fields have none.
 */
package app.incubator.domain.user.model;

/**
 * Request body of UserApi.register. The passwords arrive already hashed by Passwords.
 */
public class SignUpReqBean {
    private String mobile;
    private String password;
    private String confirmPassword;
    private String verifyCode;
    /**
     * Stored exactly as passed in; the constructor neither checks it nor rejects null.
     */
    private String inviteCode;

    public SignUpReqBean(String mobile, String password, String confirmPassword, String verifyCode,
                         String inviteCode) {
        this.mobile = mobile;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.verifyCode = verifyCode;
        this.inviteCode = inviteCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getInviteCode() {
        return inviteCode;
    }
}
