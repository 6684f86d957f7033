/*
 * Holds login details in public boxed fields with no constructor, so each field stays null until
 * assigned.
 */
package app.incubator.domain.user.model;

public class UserLogin {
    public String user;
    public String phone;
    public String password;
    public Integer loginCount;
    public Integer passwordLength;
    public Boolean autoLogin;
}
