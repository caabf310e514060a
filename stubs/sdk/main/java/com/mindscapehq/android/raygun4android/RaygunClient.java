// Stand-in for Raygun4Android's RaygunClient: builds a crash report for each uncaught exception and runs the before-send
// hook on it, then hands the exception on to the previous handler. Nothing is sent over the network; the last report is kept.
package main.java.com.mindscapehq.android.raygun4android;

import android.content.Context;
import android.content.pm.PackageManager;

import main.java.com.mindscapehq.android.raygun4android.messages.RaygunMessage;

public class RaygunClient {
    private static String sVersion;
    private static RaygunOnBeforeSend sOnBeforeSend;
    private static RaygunMessage sLastMessage;

    /**
     * Raygun4Android's Init also reads the API key from the app manifest; this stub reads only the
     * version name and needs no key.
     */
    public static synchronized void Init(Context context) {
        try {
            sVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            sVersion = null;
        }
    }

    public static void AttachExceptionHandler() {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (!(previous instanceof RaygunUncaughtExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new RaygunUncaughtExceptionHandler(previous));
        }
    }

    public static synchronized void SetOnBeforeSend(RaygunOnBeforeSend onBeforeSend) {
        sOnBeforeSend = onBeforeSend;
    }

    public static synchronized RaygunMessage getLastMessage() {
        return sLastMessage;
    }

    private static synchronized void report(Throwable throwable) {
        RaygunMessage message = new RaygunMessage(throwable, sVersion);
        if (sOnBeforeSend != null) {
            message = sOnBeforeSend.OnBeforeSend(message);
        }
        if (message != null) {
            sLastMessage = message;
        }
    }

    private static class RaygunUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler mPrevious;

        RaygunUncaughtExceptionHandler(Thread.UncaughtExceptionHandler previous) {
            mPrevious = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            report(throwable);
            if (mPrevious != null) {
                mPrevious.uncaughtException(thread, throwable);
            }
        }
    }
}
