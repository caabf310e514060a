/*
 * Reports whether an activity with the given class name is the top activity of the first running
 * task that ActivityManager lists.
 */
package com.dradatix.tidy.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.List;

public class ActivityHelper {
	public static boolean isActivityRunning(Activity activity, String activityClassName){
		boolean isActive = false;
        // Below API level M nothing is checked and the result is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> alltasks = activityManager.getRunningTasks(1);
			for (ActivityManager.RunningTaskInfo aTask : alltasks) {
				if (aTask.topActivity.getClassName().equals(activityClassName)) {
					isActive = true;
				}
			}
		}
		return isActive;
	}
}
