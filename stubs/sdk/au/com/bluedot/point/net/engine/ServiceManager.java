// Stand-in for the BlueDot Point SDK's ServiceManager: reports whether zone monitoring (ZoneEventService) is running.
package au.com.bluedot.point.net.engine;

import android.content.Context;

import com.mytidyapp.bluedottriggers.ZoneEventService;

public class ServiceManager {
    private static ServiceManager sInstance;

    public static synchronized ServiceManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ServiceManager();
        }
        return sInstance;
    }

    public boolean isBlueDotPointServiceRunning() {
        return ZoneEventService.isMonitoring();
    }
}
