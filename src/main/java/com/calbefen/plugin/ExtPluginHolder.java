/*
 * Holds one lazily created instance whose init asks PluginFactory for plugin 5 and keeps it as an
 * IExtPlugin; call getInstance and then init before the field is set.
 */
package com.calbefen.plugin;

import com.calbefen.IExtPlugin;
import com.calbefen.PluginFactory;

public class ExtPluginHolder {
    private static ExtPluginHolder instance = null;
    private IExtPlugin plugin;

    private ExtPluginHolder(){}

    public static ExtPluginHolder getInstance(){
        if(instance == null){
            instance = new ExtPluginHolder();
        }
        return instance;
    }

    public void init() {
        this.plugin = ((IExtPlugin) PluginFactory.getInstance().initPlugin(5));
    }
}
