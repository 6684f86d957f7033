/*
 * Pairs a value with a loading, success or error status, plus an error message and a suggested
 * Action. The factory methods fill status, message and action consistently, and from converts a
 * Retrofit Result, routing transport errors and non-2xx responses through ApiException to get the
 * message and action. Equality is by value over all four fields, so observers can compare
 * successive states.
 */
package app.incubator.lib.common.data;

import android.support.annotation.NonNull;
import android.support.v4.util.ObjectsCompat;

import app.incubator.lib.common.data.api.ApiException;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

/**
 * A value with its loading status. Errors carry a message for the user and the action that may
 * mend them.
 */
public class Resource<T> {

    @NonNull
    public final Status status;
    /**
     * May be null in any status, for instance an error with no earlier value.
     */
    public final T data;
    public final String message;
    public final Action action;

    public Resource(@NonNull Status status, T data, String message, Action action) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.action = action;
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null, null);
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null, null);
    }

    /**
     * Without an explicit action an error defaults to RETRY.
     */
    public static <T> Resource<T> error(String message, T data) {
        return new Resource<>(Status.ERROR, data, message, Action.RETRY);
    }

    public static <T> Resource<T> error(String message, Action action, T data) {
        return new Resource<>(Status.ERROR, data, message, action);
    }

    public static <T> Resource<T> error(ApiException e, T data) {
        return new Resource<>(Status.ERROR, data, e.formatError(), e.getAction());
    }

    /**
     * A transport error or a non-2xx response is an error; a 2xx response is a success with its
     * body.
     */
    public static <T> Resource<T> from(Result<T> result) {
        // A transport failure has no response, so only the throwable is used; getMessage and
        // getAction both cope with a null throwable.
        if (result.isError()) {
            return error(getMessage(result.error()), getAction(result.error()), null);
        }
        Response<T> response = result.response();
        // Holds for codes 200 to 299; a 204 reply yields a success whose data is null.
        if (response.isSuccessful()) {
            return success(response.body());
        }
        // For example, a 404 becomes an ApiException.HttpException with that code and reason
        // phrase, and the wrapping ApiException supplies both message and action.
        return error(new ApiException(new ApiException.HttpException(response.code(), response.message())), null);
    }

    /**
     * A null error, as from a response without body, reads as a failed request.
     */
    public static String getMessage(Throwable error) {
        if (error == null) return "请求失败，请稍后重试";
        return ApiException.from(error).formatError();
    }

    public static Action getAction(Throwable error) {
        // Same default as the two-argument error factory.
        if (error == null) return Action.RETRY;
        return ApiException.from(error).getAction();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Resource<?> resource = (Resource<?>) o;
        // Status and action are enums, so identity comparison suffices; data and message are
        // compared null-safely.
        return status == resource.status
                && ObjectsCompat.equals(data, resource.data)
                && ObjectsCompat.equals(message, resource.message)
                && action == resource.action;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the four fields that equals compares, keeping the two consistent.
        return ObjectsCompat.hash(status, data, message, action);
    }

    @Override
    public String toString() {
        return "Resource{status=" + status + ", message='" + message + "', action=" + action
                + ", data=" + data + '}';
    }
}
