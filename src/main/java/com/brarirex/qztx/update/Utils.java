package com.brarirex.qztx.update;

import android.util.Log;

public class Utils {
    // name like "R.string.update_url": walks the nested classes of the given R class to the field
    public static int getResourceId(Class<?> rClass, String name) {
        try {
            String[] parts = name.split("\\.");
            Class<?> cls = rClass;
            // "R.string.update_url": parts[0] is skipped, rClass$string is loaded, then field
            // update_url is read; any failure returns 0.
            for (int i = 1; i < parts.length - 1; i++) {
                cls = Class.forName(cls.getName() + "$" + parts[i]);
            }
            return cls.getField(parts[parts.length - 1]).getInt(null);
        } catch (Exception e) {
            Log.e("Utils", "no resource " + name, e);
        }
        return 0;
    }
}
