// Stand-in for the HERE SDK's search ErrorCode.
package com.here.android.mpa.search;

public enum ErrorCode {
    NONE, UNKNOWN, CANCELLED, BAD_REQUEST, NOT_FOUND, NETWORK_COMMUNICATION
}
