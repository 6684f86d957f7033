/*
 * Wraps each failure of an API call in one exception whose cause records its kind: unauthorized,
 * result, network, HTTP status or data format. from() sorts arbitrary throwables into these kinds,
 * the is... checks read the cause back, and formatError and getAction turn it into a user message
 * and a follow-up action.
 */
package app.incubator.lib.common.data.api;

import android.text.TextUtils;

import app.incubator.lib.common.data.Action;
import app.incubator.lib.common.data.DataException;

import java.io.IOException;

import timber.log.Timber;

public class ApiException extends DataException {

    public ApiException(UnauthorizedError e) {
        super(e);
    }

    public ApiException(IOException e) {
        super(e);
    }

    public ApiException(HttpException e) {
        super(e);
    }

    public ApiException(ResultError e) {
        super(e);
    }

    public ApiException(ConvertException e) {
        super(e);
    }

    public Action getAction() {
        // Only an unauthorized cause asks for login; every other kind, data format errors
        // included, maps to retry.
        if (isUnauthorizedError()) return Action.LOGIN;
        return Action.RETRY;
    }

    /**
     * Checks run in a fixed order and the first matching cause picks the message; a result error
     * shows the server's message, falling back to a fixed text when that is null or empty.
     */
    @Override
    public String formatError() {
        if (isUnauthorizedError()) return "您还没登录哦，请先登录";
        if (isResultError()) {
            String errMessage = getResultError().message;
            if (TextUtils.isEmpty(errMessage)) errMessage = "请求失败";
            return errMessage;
        }

        if (isNetworkError()) return "网络错误，请确认网络是否畅通";
        if (isHttpStatusNotOk()) return "请求失败，请稍后重试";

        // Only the data format case and the final fallback reach this warning log; the kinds above
        // return without logging.
        Timber.w(this, "Got a error");
        if (isDataFormatError()) {
            String errMessage = getCause().getMessage();
            // Matches Gson's parse message for a string found where an object was expected, and
            // returns a separate message for that case.
            if (errMessage != null && errMessage.contains("Expected BEGIN_OBJECT but was STRING"))
                return "请确认您的网络访问是否需要认证";
            return "请求出错";
        }

        return getCause().getLocalizedMessage();
    }

    public boolean isUnauthorizedError() {
        return getCause() instanceof UnauthorizedError;
    }

    public boolean isResultError() {
        return getCause() instanceof ResultError;
    }

    public ResultError getResultError() {
        // Throws ClassCastException unless isResultError() is true, so check that first.
        return (ResultError) getCause();
    }

    public boolean isNetworkError() {
        // Any IOException counts, so timeouts and unknown hosts both count as network errors.
        return getCause() instanceof IOException;
    }

    public boolean isHttpStatusNotOk() {
        return getCause() instanceof HttpException;
    }

    public boolean isDataFormatError() {
        return getCause() instanceof ConvertException;
    }

    /**
     * UnauthorizedError and ResultError extend RuntimeException. They must be tested before the
     * RuntimeException branch, or they would become format errors. Other checked exceptions,
     * apart from HttpException, end up as ConvertException.
     */
    public static ApiException from(Throwable e) {
        if (e instanceof ApiException) return (ApiException) e;
        if (e instanceof IOException) return new ApiException((IOException) e);
        if (e instanceof HttpException) return new ApiException((HttpException) e);
        if (e instanceof UnauthorizedError) return new ApiException((UnauthorizedError) e);
        if (e instanceof ResultError) return new ApiException((ResultError) e);
        if (e instanceof RuntimeException) return new ApiException(new ConvertException((RuntimeException) e));
        // A checked throwable that is neither an IOException nor an HttpException is wrapped
        // twice, since ConvertException only accepts a RuntimeException.
        return new ApiException(new ConvertException(new RuntimeException(e)));
    }

    public static UnauthorizedError buildUnauthorizedError(String message) {
        return new UnauthorizedError(message);
    }

    public static ResultError buildResultError(int result, String message) {
        return new ResultError(result, message);
    }

    public static class HttpException extends Exception {

        public final int code;
        public final String message;

        public HttpException(int code, String message) {
            // super() sets no message, so getMessage() returns null and the text lives only in the
            // message field.
            super();
            this.code = code;
            this.message = message;
        }
    }

    public static class ConvertException extends Exception {

        public ConvertException(RuntimeException e) {
            super(e);
        }
    }

    public static class UnauthorizedError extends RuntimeException {
        public UnauthorizedError(String message) {
            super(message);
        }
    }

    public static class ResultError extends RuntimeException {

        public final int result;
        public final String message;

        public ResultError(int result, String message) {
            // Unlike HttpException, the message also goes to the superclass, so getMessage() and
            // the field agree.
            super(message);
            this.result = result;
            this.message = message;
        }

        @Override
        public String toString() {
            return "ResultError{" +
                    "result=" + result +
                    ", message='" + message + '\'' +
                    '}';
        }
    }
}
