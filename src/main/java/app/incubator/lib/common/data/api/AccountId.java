/*
 * Wraps an integer account id as a value object whose equality and hash depend only on that
 * integer, with checks for positive ids and a string comparison against a user id.
 */
package app.incubator.lib.common.data.api;

public class AccountId {

    private final int accountId;

    private AccountId(int accountId) {
        this.accountId = accountId;
    }

    public static AccountId create(int accountId) {
        return new AccountId(accountId);
    }

    public int getId(){ return accountId;}

    public boolean isValid() {
        return (accountId > 0);
    }

    /**
     * Maps zero or negative ids to null and otherwise returns this same instance.
     */
    public AccountId nullAllowed() {
        if (accountId <= 0)
            return null;
        else return this;
    }

    public boolean isSameUser(String userId) {
        // Compares the decimal form, so id 42 matches "42" but not "042" or " 42".
        return Integer.toString(accountId).equals(userId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AccountId id = (AccountId) o;

        return accountId == id.accountId;
    }

    @Override
    public int hashCode() {
        return accountId;
    }

    @Override
    public String toString() {
        return "AccountId{" + "accountId=" + accountId + '}';
    }
}
