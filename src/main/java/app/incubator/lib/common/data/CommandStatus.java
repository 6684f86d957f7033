package app.incubator.lib.common.data;

import app.incubator.lib.common.data.api.ApiException;

/**
 * The status of a command: running, done, or failed with an error. The error message is handed
 * out once by getNotHandledErrorMessage.
 */
public class CommandStatus {

    private final boolean running;
    private final ApiException error;
    private boolean errorHandled;

    private CommandStatus(boolean running, ApiException error) {
        this.running = running;
        this.error = error;
    }

    public static CommandStatus running() {
        return new CommandStatus(true, null);
    }

    public static CommandStatus success() {
        return new CommandStatus(false, null);
    }

    public static CommandStatus error(ApiException error) {
        return new CommandStatus(false, error);
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Null unless the command failed.
     */
    public String getErrorMessage() {
        return error == null ? null : error.formatError();
    }

    /**
     * The error message the first time it is asked for; null afterwards and when there is no error.
     */
    public String getNotHandledErrorMessage() {
        if (error == null || errorHandled) return null;
        errorHandled = true;
        return error.formatError();
    }
}
