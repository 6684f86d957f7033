package app.incubator.domain.user.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The forms the server compares: lower-case MD5 of the password; upper-case MD5 of user + password. */
public class PasswordsTest {

    @Test
    public void passwordIsLowerCaseMd5() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Passwords.password("123456"));
    }

    @Test
    public void shenmaPasswordIsUpperCaseMd5OfBothJoined() {
        assertEquals("1D32B961DD97BBE8F69A4D9E69979EC1",
                Passwords.passwordShenma("13800000001", "abc123"));
    }
}
