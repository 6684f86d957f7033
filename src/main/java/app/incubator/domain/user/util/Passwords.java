/*
 * Turns plain passwords into MD5 text through Texts.md5 in two variants, which differ in the
 * boolean flag passed and in whether an id is appended.
 */
package app.incubator.domain.user.util;

import app.incubator.lib.common.util.Texts;

/**
 * Password utilities.
 */
public class Passwords {
    public static String password(String password) {
        return Texts.md5(false, password);
    }

    /**
     * Joins the two strings before hashing: password "abc" with onlyId "42" hashes "abc42", and a
     * null onlyId is appended as the text "null".
     */
    public static String passwordShenma(String password, String onlyId) {
        return Texts.md5(true, password + onlyId);
    }
}
