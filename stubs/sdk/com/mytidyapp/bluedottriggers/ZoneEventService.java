// Stand-in for the bluedottriggers library's ZoneEventService: runs zone monitoring for a BlueDot account. The BlueDot zone
// network cannot be reached here, so it keeps the listener while monitoring and reports no zones.
package com.mytidyapp.bluedottriggers;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class ZoneEventService extends Service {
    private static ZoneListener sListener;
    private static boolean sMonitoring;

    public static synchronized void startMonitoring(Context context, String packageName, String apiKey, String username,
                                                    ZoneListener listener) {
        sListener = listener;
        sMonitoring = true;
        context.startService(new Intent(context, ZoneEventService.class));
    }

    public static synchronized void stopMonitoring(Context context) {
        sListener = null;
        sMonitoring = false;
        context.stopService(new Intent(context, ZoneEventService.class));
    }

    public static synchronized boolean isMonitoring() {
        return sMonitoring;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
