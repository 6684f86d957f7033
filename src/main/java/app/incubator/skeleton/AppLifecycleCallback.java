/*
 * Hooks that Skeleton calls on every registered callback at app startup and at shutdown.
 */
package app.incubator.skeleton;

import android.app.Application;

public interface AppLifecycleCallback {

    void initialize(Application app, boolean isMainProcess);

    void shutdown(Application appInstance, boolean mainProcessOnly);

}
