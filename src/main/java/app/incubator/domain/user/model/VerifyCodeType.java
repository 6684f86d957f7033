/*
 * Defines two string constants, "register" and "resetpassword", that name verification code
 * purposes.
 */
package app.incubator.domain.user.model;

public class VerifyCodeType {
    /**
     * 注册
     */
    public static final String REGISTER = "register";

    /**
     * 忘记密码
     */
    public static final String RESET_PASSWORD = "resetpassword";
}
