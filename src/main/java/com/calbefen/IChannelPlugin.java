package com.calbefen;

// Plugin of type 3; configured plugins are only held (ChannelPluginHolder)
public interface IChannelPlugin {
}
