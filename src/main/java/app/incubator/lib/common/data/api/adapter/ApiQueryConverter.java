/*
 * Sends an ApiQuery request parameter as the string returned by its value().
 */
package app.incubator.lib.common.data.api.adapter;

import app.incubator.lib.common.data.api.ApiQuery;

import java.io.IOException;

import retrofit2.Converter;

public class ApiQueryConverter implements Converter<ApiQuery, String> {
    public static final ApiQueryConverter INSTANCE = new ApiQueryConverter();

    @Override
    public String convert(ApiQuery value) throws IOException {
        return value.value();
    }
}
