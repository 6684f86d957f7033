/*
 * Mutable bean for the logged-in account: numeric id, mobile number, access token, an app-assigned
 * account type and the user's profile. Each field has a plain getter and setter with no checks,
 * and the profile stays null until it is set.
 */
package app.incubator.domain.user.model;

/**
 * The logged-in account as the login replies send it. accountType is set by the app
 * (AccountType), not by the server.
 */
public class Account {
    private int id;
    private String mobile;
    private String accessToken;
    private int accountType;
    private UserProfile userProfile;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }
}
