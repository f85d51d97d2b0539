package com.zero.common.location;

/**
 * Result of LocationUtils.startLocation.
 */
public interface LocationCallback {

    // locationId is the id of the failed request, errorCode the location client's code.
    void fail(int locationId, String errorCode, String errorMsg);

    void success(Location location);
}
