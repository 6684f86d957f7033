/*
 * Immutable request body for resetting a password by mobile number and verification code, along
 * with the new password and its confirmation. Only mobile and verifyCode have getters; the two
 * passwords cannot be read back.
 */
package app.incubator.domain.user.model;

/**
 * Request body of UserApi.resetPassword. The passwords arrive already hashed by Passwords.
 */
public class ResetPwdReqBean {
    private String mobile;
    private String password;
    private String confirmPassword;
    private String verifyCode;

    public ResetPwdReqBean(String mobile, String password, String confirmPassword, String verifyCode) {
        this.mobile = mobile;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.verifyCode = verifyCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getVerifyCode() {
        return verifyCode;
    }
}
