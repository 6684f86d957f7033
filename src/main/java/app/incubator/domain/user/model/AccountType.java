/*
 * Defines two int constants, 0 and 1, that tag which kind of account is in use.
 */
package app.incubator.domain.user.model;

public class AccountType {
    public static final int APP_ACCOUNT = 0;
    public static final int SHENMA_ACCOUNT = 1;
}
