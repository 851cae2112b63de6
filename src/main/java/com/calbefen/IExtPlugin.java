package com.calbefen;

// Plugin of type 5; configured plugins are only held (ExtPluginHolder)
public interface IExtPlugin {
}
