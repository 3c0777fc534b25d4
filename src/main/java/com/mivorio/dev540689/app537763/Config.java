package com.mivorio.dev540689.app537763;

/**
 * The app's settings.
 */
public class Config {

    /**
     * Where the splash and the online lists fetch the app's config. It points at this machine,
     * where the stand-in in stubs/ serves it (README).
     */
    public static String ONLINE_LINK = "http://localhost:8080/config.json";

    /**
     * How long the splash stays after the config has answered, in seconds.
     */
    public static final int SPLASH_TIME = 3;

    public static final String PRIVACY_POLICY_URL = "https://example.com/privacy-policy.html";
}
