/*
 * Static helpers that answer questions about the running app through Android system services. They
 * report which process and thread the caller is on, which tasks and activities are in front, how
 * the package is signed, and how dimensions convert to pixels. The process checks go through
 * myAppProcess, which finds this process's entry by pid, so they return false or null when that
 * entry is missing. getAndroidId is the only stateful method; it caches its result in ANDROID_ID
 * for the life of the class. The package lookups assume that the app's own package always
 * resolves.
 */
package app.incubator.lib.common.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;

import app.incubator.lib.common.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.security.auth.x500.X500Principal;

import timber.log.Timber;

public class AppContext {

    /**
     * Cached device id, set by getAndroidId and read and written only inside that synchronized
     * method.
     */
    private static String ANDROID_ID;
    /**
     * Subject name of the debug signing certificate; isUsingDebugCertificate compares it for exact
     * equality with each signature's subject.
     */
    private static final X500Principal DEBUG_CERTIFICATE_SUBJECT =
            new X500Principal("CN=Android Debug,O=Android,C=US");

    public static boolean isMainProcess(Context context) {
        // Returns false when myProcessName returns null, so a failed lookup counts as not being
        // the main process.
        return TextUtils.equals(context.getApplicationInfo().processName, myProcessName(context));
    }

    public static boolean isActivityForeground(Context mContext, String className) {
        if (mContext == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Requests only the single top task and matches the exact fully qualified class name of
        // its top activity.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static String myProcessName(Context context) {
        ActivityManager.RunningAppProcessInfo processInfo = myAppProcess(context);
        return processInfo != null ? processInfo.processName : null;
    }

    public static boolean isForegroundProcess(Context context) {
        ActivityManager.RunningAppProcessInfo info = myAppProcess(context);
        return info != null && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static boolean isTopActivity(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            return TextUtils.equals(context.getPackageName(),
                    tasks.get(0).topActivity.getPackageName());
        }
        return false;
    }

    public static List<ActivityManager.RunningTaskInfo> myTasks(Context context) {
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<ActivityManager.RunningTaskInfo>();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for up to 100 tasks and keeps those whose base activity belongs to this package.
        // The returned list is never null, only empty.
        List<ActivityManager.RunningTaskInfo> infoList = activityManager.getRunningTasks(100);
        if (infoList != null && !infoList.isEmpty()) {
            for (ActivityManager.RunningTaskInfo info : infoList) {
                if (info.baseActivity.getPackageName().equals(context.getPackageName())) {
                    tasks.add(info);
                }
            }
        }
        return tasks;
    }

    public static ActivityManager.RunningAppProcessInfo myAppProcess(Context context) {
        int processId = android.os.Process.myPid(); 
        return getAppProcessByPid(context, processId);
    }

    public static ActivityManager.RunningAppProcessInfo getAppProcessByPid(Context context, int pid) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        // Linear scan that returns the first entry with a matching pid, or null when none matches.
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == pid) {
                return info;
            }
        }
        return null;
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public static boolean isMainThread(Thread thread) {
        if (thread == null) return false;
        Looper mainLooper = Looper.getMainLooper();
        // Before the main looper exists there is no thread to compare against, so the thread name
        // "main" is used as a fallback.
        if (mainLooper != null) {
            return Looper.getMainLooper().getThread() == thread;
        } else {
            return "main".equals(thread.getName());
        }
    }

    public static boolean isDebuggable(Context context) {
        // Tests a single bit, so other flags set alongside FLAG_DEBUGGABLE don't affect the
        // result.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)
                == ApplicationInfo.FLAG_DEBUGGABLE;
    }

    public static PackageInfo getPackageInfo(Context context) {
        return getPackageInfo(context, 0);
    }

    public static PackageInfo getPackageInfo(Context context, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package name is expected to resolve, so the checked exception becomes
            // an unchecked AssertionError and callers need no try block.
            throw new AssertionError(e);
        }
    }

    public static void logSingInfo(Context context) {
        try {
            PackageInfo packageInfo = AppContext.getPackageInfo(context, PackageManager.GET_SIGNATURES);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            for (Signature sig : packageInfo.signatures) {
                byte[] signBytes = sig.toByteArray();
                X509Certificate x509Cert = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(signBytes));
                Timber.i("md5: %s", Texts.md5(false, signBytes));
                Timber.i("sha128: %s", Texts.sha128(false, signBytes));
                Timber.i("signName: %s", x509Cert.getSigAlgName());
                Timber.i("pubKey: %s", x509Cert.getPublicKey());
                Timber.i("signNumber: %s", x509Cert.getSerialNumber());
                Timber.i("subjectDN: %s", x509Cert.getSubjectDN());
            }
        } catch (Exception e) {
            // Catching Exception covers failures such as a null signatures array or a failed
            // certificate parse; they are logged and the method returns normally.
            Timber.e(e, "Fail to log app sign info");
        }
    }

    /**
     * Sources are tried in order: the cached value, the secure ANDROID_ID setting, then a "uuid"
     * file from IoUtils.fromPublicPath. A random UUID is generated only when that file yields
     * nothing.
     */
    public static synchronized String getAndroidId(Context context) {
        if (ANDROID_ID != null) {
            return ANDROID_ID;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!Texts.isTrimmedEmpty(androidId)) {
            ANDROID_ID = androidId;
            return androidId;
        }
        File publicPath = IoUtils.fromPublicPath(context, "uuid");
        String uuid = IoUtils.readString(publicPath);
        if (Texts.isTrimmedEmpty(uuid)) {
            // The new UUID is written to the file before it is cached, so a later process can read
            // the same value back.
            uuid = UUID.randomUUID().toString();
            IoUtils.saveFile(publicPath, uuid);
        }
        ANDROID_ID = uuid;
        return uuid;
    }

    public static int dip2px(Context context, float dipValue) {
        // applyDimension scales by display density and Math.round picks the nearest pixel. For
        // example, 10.5dp at density 1.5 is 15.75, which gives 16.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dipValue, context.getResources().getDisplayMetrics()));
    }
    
    public static int sp2px(Context context, float spValue) {
        // Same as dip2px, except that the SP unit also applies the user's font scale through the
        // scaled density in the display metrics.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spValue, context.getResources().getDisplayMetrics()));
    }

    public static String buildUserAgent(Context context) {
        String appName = context.getString(R.string.config_user_agent_app_name);
        String appVersion = getPackageInfo(context).versionName;
        // Prefers the system http.agent property and prefixes it with the app name and version.
        // Only when that property is empty is an equivalent string assembled from VM properties
        // and Build fields.
        String userAgent = System.getProperty("http.agent");
        if (!TextUtils.isEmpty(userAgent)) {
            userAgent = String.format("%s/%s (App) %s", appName, appVersion, userAgent);
        } else {
            userAgent = String.format("%s/%s (App) %s/%s (Linux; U; Android %s; %s; %s)",
                    appName, appVersion,
                    System.getProperty("java.vm.name"), System.getProperty("java.vm.version"),
                    Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL);
        }
        return userAgent;
    }

    public static boolean isUsingDebugCertificate(Context context) {
        PackageInfo packageInfo = AppContext.getPackageInfo(context, PackageManager.GET_SIGNATURES);
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            for (Signature signature : packageInfo.signatures) {
                byte[] signBytes = signature.toByteArray();
                Certificate cert = cf.generateCertificate(new ByteArrayInputStream(signBytes));
                if (cert instanceof X509Certificate) {
                    X509Certificate x509Cert = (X509Certificate) cert;
                    // Returns on the first signature whose subject equals the debug subject; a
                    // certificate with any other subject does not count.
                    if (DEBUG_CERTIFICATE_SUBJECT.equals(x509Cert.getSubjectX500Principal())) {
                        return true;
                    }
                }
            }
        } catch (CertificateException e) {
            // A certificate parse failure is logged and treated as not debug-signed.
            Timber.d(e, "Fail to get certificate of app");
        }
        return false;
    }

    public static boolean isGpsProviderEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean ok;
        try {
            ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (SecurityException ex) {
            ok = false;
        }
        return ok;
    }

}
