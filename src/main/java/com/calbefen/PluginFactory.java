/*
 * Singleton that reads the asset properties file into SDKParams and turns a configured class name
 * into a plugin instance. getSDKParams loads the file, lets a JVM system property calbefen.<key>
 * replace each value, and always returns an SDKParams, which may be empty if loading fails.
 * initPlugin reads CALBEFEN_PLUGIN_<type> from CalbeFen's params and reflectively calls a
 * constructor that takes one Activity, passing CalbeFen's context. It returns null on any failure,
 * so CalbeFen's params and context must already be set before it runs.
 */
package com.calbefen;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

// Makes the plugins named in the configuration file: CALBEFEN_PLUGIN_<type>, type 1 user, 2 pay, 3 channel, 5 ext
public class PluginFactory {
    private static final String CONFIG_FILE = "calbefen_config.properties";
    private static PluginFactory instance = null;

    private PluginFactory() {
    }

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    public SDKParams getSDKParams(Context context) {
        Properties configs = new Properties();
        try {
            InputStream in = context.getAssets().open(CONFIG_FILE);
            // The file is read as UTF-8 so non-ASCII values load intact; Properties.load on a bare
            // stream would assume ISO-8859-1.
            configs.load(new InputStreamReader(in, "UTF-8"));
            in.close();
            // A setting calbefen.<KEY> names another value for a key of the file (e.g. the YeShen pair in CALBEFEN_PLUGIN_1/2)
            for (String key : configs.stringPropertyNames()) {
                configs.setProperty(key, System.getProperty("calbefen." + key, configs.getProperty(key)));
            }
        } catch (Exception e) {
            Log.e("CalbeFen", "can not load " + CONFIG_FILE, e);
        }
        return new SDKParams(configs);
    }

    public Object initPlugin(int type) {
        String name = CalbeFen.getInstance().getSDKParams().getString("CALBEFEN_PLUGIN_" + type);
        // A missing key is an ordinary case: that type simply has no plugin.
        if (name == null) {
            Log.d("CalbeFen", "no plugin of type " + type + " configured");
            return null;
        }
        try {
            // The class needs a constructor taking exactly Activity, and CalbeFen's context must
            // be an Activity; otherwise reflection throws, the error is logged and null is
            // returned.
            return Class.forName(name).getDeclaredConstructor(Activity.class).newInstance(CalbeFen.getInstance().getContext());
        } catch (Exception e) {
            Log.e("CalbeFen", "plugin " + name + " of type " + type + " not made", e);
        }
        return null;
    }
}
