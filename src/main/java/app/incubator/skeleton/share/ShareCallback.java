/*
 * Receives the outcome of a share: success, failure with a reason, or cancellation.
 */
package app.incubator.skeleton.share;

public interface ShareCallback {
    void onSuccess ();

    void onFailure (String reason);

    void onCancel ();
}
