package app.incubator.lib.common.data;

/**
 * State of a resource or a command: running, done with data, or failed.
 */
public enum Status {
    LOADING,
    SUCCESS,
    ERROR
}
