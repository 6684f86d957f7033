/*
 * Groups three distinct int codes that select which kind of phone message or phone-number check is
 * requested.
 */
package app.incubator.domain.user.model;

public class PhoneMsgType {
    /**
     * 注册验证码
     */
    public static final int TYPE_PHONE_REGISTER = 10087;
    /**
     * 找回密码验证码
     */
    public static final int TYPE_PHONE_RETRIEVE_PWD = 10088;
    /**
     * 验证手机号码是否被注册
     */
    public static final int TYPE_PHONE_CHECK = 10089;
}
