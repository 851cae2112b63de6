/*
 * Holds one lazily created instance whose init asks PluginFactory for plugin 3 and stores it as an
 * IChannelPlugin, so getInstance must be called and then init before the field is set.
 */
package com.calbefen.plugin;

import com.calbefen.IChannelPlugin;
import com.calbefen.PluginFactory;

public class ChannelPluginHolder {
    private static ChannelPluginHolder instance = null;
    private IChannelPlugin plugin;

    private ChannelPluginHolder(){}

    public static ChannelPluginHolder getInstance(){
        if(instance == null){
            instance = new ChannelPluginHolder();
        }
        return instance;
    }

    public void init() {
        this.plugin = ((IChannelPlugin) PluginFactory.getInstance().initPlugin(3));
    }
}
