/*
 * Read-only lookups over loaded properties. getBoolean is true only for the text "true" in any
 * letter case, so a missing key reads false.
 */
package com.calbefen;

import java.util.Properties;

// The settings of the configuration file in assets
public class SDKParams {
    private final Properties configs;

    public SDKParams(Properties configs) {
        this.configs = configs;
    }

    public String getString(String key) {
        return configs.getProperty(key);
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }
}
