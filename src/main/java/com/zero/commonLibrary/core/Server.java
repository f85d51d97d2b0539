package com.zero.commonLibrary.core;

/**
 * The app's server, as the library's managers see it.
 */
public interface Server {
    /**
     * Retrofit base URL, ending in "/".
     */
    String getServerHost();

    /**
     * Token of the logged-in user, empty or null when nobody is logged in.
     */
    String getAccessToken();
}
