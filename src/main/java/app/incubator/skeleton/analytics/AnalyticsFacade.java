/*
 * Analytics hook that receives an Activity on resume and on pause.
 */
package app.incubator.skeleton.analytics;

import android.app.Activity;

public interface AnalyticsFacade {

    void trackResume(Activity a);

    void trackPause(Activity a);

}
