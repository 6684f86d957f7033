package app.incubator.ui.boot;

import app.incubator.app.AppTestBase;
import app.incubator.skeleton.Skeleton;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ProbeTest extends AppTestBase {
    @Test
    public void probe() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println("PROBE versionName=" + app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        java.lang.reflect.Field f = Class.forName("app.incubator.app.di.DaggerAppComponent").getDeclaredField("providesApiRequestInterceptorProvider");
        f.setAccessible(true);
        Object p = f.get(Skeleton.component());
        java.lang.reflect.Field inst = p.getClass().getDeclaredField("instance");
        inst.setAccessible(true);
        System.out.println("PROBE interceptor=" + inst.get(p));
        System.out.println("PROBE handler=" + Thread.getDefaultUncaughtExceptionHandler());
    }
}
