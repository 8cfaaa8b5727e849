// Stand-in for the HERE SDK's CopyrightLogoPosition.
package com.here.android.mpa.common;

public enum CopyrightLogoPosition {
    TOP_LEFT, TOP_CENTER, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT
}
