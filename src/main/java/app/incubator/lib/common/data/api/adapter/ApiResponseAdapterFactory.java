/*
 * Inspects the raw JSON of an API envelope before Gson binds it to the class given to the
 * constructor. If the success flag is false, or the data is null where the declared data type does
 * not allow that, it throws an ApiException carrying the server's code and message. Code
 * CODE_NEED_LOGIN becomes an unauthorized error instead. Envelopes that pass are handed on
 * unchanged, and writing is not altered.
 */
package app.incubator.lib.common.data.api.adapter;

import app.incubator.lib.common.data.api.ApiException;
import app.incubator.lib.common.data.api.ApiResponse;
import app.incubator.lib.common.util.Types;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

@SuppressWarnings("unchecked")
public class ApiResponseAdapterFactory<T extends ApiResponse> extends HookedJsonAdapterFactory<T> {
    private static final int CODE_NEED_LOGIN = 1007;
    private static final String KEY_SUCCESS = "success";
    private static final String KEY_RESULT = "reslutCode";
    private static final String KEY_DATA = "data";
    private static final String KEY_ERROR = "data";
    private static final String KEY_ERROR_MSG = "msg";
    private static final int RESULT_OK = 0;

    /**
     * When this is true, a successful envelope whose data is missing or JSON null is rejected,
     * unless the declared type tolerates null data.
     */
    private final boolean checkNullData;

    public ApiResponseAdapterFactory(Class<T> cls, boolean checkNullData) {
        super(cls);
        this.checkNullData = checkNullData;
    }

    @Override
    protected JsonElement hookRead(final JsonElement element, TypeToken<T> type, TypeAdapter<T> adapter, Gson gson) {
        // JSON that is not an object, such as an array or a primitive, is left for the delegate
        // adapter.
        if (!element.isJsonObject()) return element;

        final JsonObject root = element.getAsJsonObject();
        // Both keys must be present as primitives. A missing key leaves null here, and the read
        // then fails when the value is used.
        JsonPrimitive jsonCode = root.getAsJsonPrimitive(ApiResponseAdapterFactory.KEY_RESULT);
        JsonPrimitive jsonStatus = root.getAsJsonPrimitive(ApiResponseAdapterFactory.KEY_SUCCESS);

        if (jsonStatus.getAsBoolean()) {
            JsonElement jsonData = root.get(KEY_DATA);

            // With checkNullData true, {"success":true,"reslutCode":0,"data":null} read as
            // ApiResponse<User> has a concrete data type. isNullDataAllowed therefore returns
            // false, and handleResultError throws with code 0.
            boolean needCheckNull = checkNullData && (jsonData == null || jsonData.isJsonNull());
            if (needCheckNull) {
                Type apiResponseType = Types.getSupertype(type.getType(), type.getRawType(), ApiResponse.class);
                if (!isNullDataAllowed(apiResponseType)) {
                    return handleResultError(jsonCode.getAsInt(), root);
                }
            }
            return element;
        } else {
            return handleResultError(jsonCode.getAsInt(), root);
        }
    }

    /**
     * Null data is accepted for an unbounded wildcard as in ApiResponse<?>, for an unresolved type
     * variable, and for any non-parameterized type. A concrete argument such as User or List<User>
     * rejects it. A bounded wildcard prints as more than "?" and is rejected too.
     */
    private boolean isNullDataAllowed(Type type) {
        if (type instanceof ParameterizedType) {
            Type actualType = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (actualType instanceof WildcardType) {
                return "?".equals(actualType.toString());
            } else if (actualType instanceof TypeVariable) {
                return true;
            } else {
                return false;
            }
        } else if (type instanceof Class) {
            return true;
        } else {
            return true;
        }
    }

    /**
     * The message comes from msg inside the data object when data is an object, and otherwise from
     * a top-level msg. If that lookup throws, the top-level msg is tried again, with an empty
     * string as the last fallback. The method always throws, so it never returns a JsonElement.
     */
    private JsonElement handleResultError(int code, JsonObject root) {
        String message;
        try {
            JsonElement jsonError = root.get(ApiResponseAdapterFactory.KEY_ERROR);
            if (jsonError != null && jsonError.isJsonObject()) {
                message = jsonError.getAsJsonObject()
                        .getAsJsonPrimitive(ApiResponseAdapterFactory.KEY_ERROR_MSG)
                        .getAsString();

            } else {
                message = root.getAsJsonPrimitive(ApiResponseAdapterFactory.KEY_ERROR_MSG).getAsString();
            }
        } catch (Exception e) {
            if (root.getAsJsonPrimitive(ApiResponseAdapterFactory.KEY_ERROR_MSG) != null) {
                message = root.getAsJsonPrimitive(ApiResponseAdapterFactory.KEY_ERROR_MSG).getAsString();
            } else {
                message = "";
            }
        }
        // CODE_NEED_LOGIN maps to the same unauthorized error that AccountIdConverter raises.
        // Every other code becomes a result error.
        if (code == CODE_NEED_LOGIN) {
            throw ApiException.buildUnauthorizedError(message);
        } else {
            throw ApiException.buildResultError(code, message);
        }
    }

    @Override
    protected JsonElement hookWrite(T src, JsonElement element, TypeToken<T> type, TypeAdapter<T> adapter, Gson gson) {
        return element;
    }
}
