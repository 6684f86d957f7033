/*
 * Immutable request body for changing a password: old password, new password, its confirmation and
 * a verification code. It has no getters, so its fields reach the server only through
 * serialization of the object.
 */
package app.incubator.domain.user.model;

/**
 * Request body of UserApi.changePassword. The passwords arrive already hashed by Passwords.
 */
public class ChangePwdReqBean {
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;
    private String verifyCode;

    public ChangePwdReqBean(String oldPassword, String newPassword, String confirmPassword,
                            String verifyCode) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
        this.verifyCode = verifyCode;
    }
}
