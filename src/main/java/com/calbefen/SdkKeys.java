package com.calbefen;

/**
 * Constants only; changing this key alone breaks every exchange with the server.
 */
public class SdkKeys {
    // Key of the x..y scramble of the aggregator's requests and answers (utils/EncodeUtils), shared with its server
    public static final String SCRAMBLE_KEY = "calbefen";
}
