/*
 * Tracks activities in a static LinkedList in the order they were added, treating the last entry
 * as the top. addActivity and removeActivity keep each activity in the list at most once and log
 * the list after each change. finishAll finishes every tracked activity but does not take any of
 * them out of the list. isTopActivity asks the system ActivityManager rather than reading the
 * list.
 */
package com.live.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

public class ActivityStack {

    //双重检查锁单例
    private static volatile ActivityStack instance = null;
    
    public static ActivityStack getInstance(){
    	if (instance == null) {
			synchronized (ActivityStack.class) {
				if (instance == null)
					instance = new ActivityStack();
			}
		}
		return instance;
    	
    }

    /**
     * Public and static, so every ActivityStack instance and any other class see the same list;
     * findActivityByName reads it through the class name.
     */
    public static LinkedList<Activity> activities = new LinkedList<Activity>();

    public void addActivity(Activity activity) {
    	// The contains check skips an activity already present, so adding the same activity twice
    	// leaves one entry.
    	if (!activities.contains(activity)) {
	        activities.add(activity);
	        for (int i = 0; i < activities.size(); i++) {
				Log.d("0728add", "" + activities.get(i).getClass().toString());
			}
    	}
    }

    public Activity getTopActivity() {
        // Returns the most recently added activity still in the list, or null when the list is
        // empty.
        if (activities != null && activities.size() > 0) {
            return activities.getLast();
        }
        return null;
    }

    public void removeActivity(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
            for (int i = 0; i < activities.size(); i++) {
				Log.d("0728remove", "" + activities.get(i).getClass().toString());
			}
        }
    }

    public void finishAll() {
        // Entries are not removed here, so the logging loop below still prints every activity that
        // was just asked to finish.
        for (Activity activity : activities) {
            activity.finish();
        }
        for (int i = 0; i < activities.size(); i++) {
			Log.d("0728finish", "" + activities.get(i).getClass().toString());
		}
    }

    public Activity findActivityByName(String activityName) {
        for (Activity activity : ActivityStack.activities) {
            // Compares simple class names, so when several instances of one class are tracked, the
            // earliest added wins; null when none match.
            if (TextUtils.equals(activity.getClass().getSimpleName(), activityName)) {
                return activity;
            }
        }
        return null;
    }
    
    public static boolean isTopActivity(Context context, String tragetClassName) {
		 if (context == null || TextUtils.isEmpty(tragetClassName)) {
			return false;
		}
		 ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		 if (am == null) {
			return false;
		}
		 // Only the most recent task is asked for, and the name must equal its top activity's
		 // fully qualified class name, not the simple name that findActivityByName uses.
		 List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
		 if (runningTaskInfos != null && runningTaskInfos.size() > 0 && tragetClassName.equals(runningTaskInfos.get(0).topActivity.getClassName())) {
			 return true;
		}
		 return false;
	}
}
