package app.incubator.lib.common.data;

/**
 * What the user can do about an error: log in again, or retry.
 */
public enum Action {
    LOGIN,
    RETRY
}
