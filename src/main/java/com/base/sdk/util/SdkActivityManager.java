/*
 * Lazily created singleton that tracks activities by name, so one can be finished by name or all
 * can be finished at once. Finishing skips null entries and activities that are already finishing.
 */
package com.base.sdk.util;

import android.app.Activity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class SdkActivityManager {

    private static SdkActivityManager instance = null;

    private HashMap activities = null;

    private SdkActivityManager() {
        activities = new HashMap();
    }

    public static synchronized SdkActivityManager getInstance() {
        if (instance == null) {
            instance = new SdkActivityManager();
        }
        return instance;
    }

    private final void finishActivity(Activity activity) {
        if (activity == null)
            return;
        if (activity.isFinishing()) {
            return;
        }
        activity.finish();
    }

    public Activity addActivity(String acName, Activity activity) {
        // Returns the activity previously stored under this name, or null; a replaced activity is
        // not finished here.
        return (Activity) activities.put(acName, activity);
    }

    public void removeActivity(String acName) {
        Activity activity = (Activity) activities.remove(acName);
        finishActivity(activity);
    }

    public void finishAll() {
        Set names = activities.keySet();
        for (Iterator i = names.iterator(); i.hasNext();) {
            String acName = (String) i.next();
            finishActivity((Activity) activities.get(acName));
        }

        // The map is cleared only after the loop, since clearing inside it would break the
        // iteration.
        activities.clear();
    }
}
