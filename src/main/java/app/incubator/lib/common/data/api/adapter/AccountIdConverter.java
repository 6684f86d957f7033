/*
 * Converts an AccountId into the string Retrofit puts in a request, and refuses any id that
 * reports itself invalid.
 */
package app.incubator.lib.common.data.api.adapter;

import android.support.annotation.NonNull;

import app.incubator.lib.common.data.api.AccountId;
import app.incubator.lib.common.data.api.ApiException;

import java.io.IOException;

import retrofit2.Converter;

@SuppressWarnings("unused")
public class AccountIdConverter implements Converter<AccountId, String> {
    public static final AccountIdConverter INSTANCE = new AccountIdConverter();

    @Override
    public String convert(@NonNull AccountId value) throws IOException {
        // An invalid id stops the conversion with an unauthorized ApiException, which aborts
        // building the request.
        if (value.isValid()) {
            return Integer.toString(value.getId());
        } else {
            throw ApiException.buildUnauthorizedError("未登录");
        }
    }
}
