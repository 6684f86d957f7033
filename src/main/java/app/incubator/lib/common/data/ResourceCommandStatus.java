package app.incubator.lib.common.data;

/**
 * The status of a command run for a resource. Its error message is handed out once, so an
 * observer that gets the same status again does not show the error twice.
 */
public class ResourceCommandStatus<T> {

    private final Resource<? extends T> resource;
    private boolean errorHandled;

    public ResourceCommandStatus(Resource<? extends T> resource) {
        this.resource = resource;
    }

    public boolean isRunning() {
        return resource.status == Status.LOADING;
    }

    public boolean isSuccess() {
        return resource.status == Status.SUCCESS;
    }

    public T getData() {
        return resource.data;
    }

    /**
     * The error message the first time it is asked for; null afterwards and when there is no error.
     */
    public String getErrorMessageIfNotHandled() {
        if (resource.status != Status.ERROR || errorHandled) return null;
        errorHandled = true;
        return resource.message;
    }
}
