package app.incubator.lib.common.data;

/**
 * A failure to get data, with a message fit to show the user.
 */
public abstract class DataException extends Exception {

    public DataException(Throwable cause) {
        super(cause);
    }

    public abstract String formatError();
}
