// Stand-in for the HERE SDK's MapSettings: the disk cache path is only remembered.
package com.here.android.mpa.common;

public final class MapSettings {
    private static String diskCacheRootPath;

    private MapSettings() {
    }

    public static boolean setIsolatedDiskCacheRootPath(String path, String intentName) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        diskCacheRootPath = path;
        return true;
    }

    public static String getDiskCacheRootPath() { return diskCacheRootPath; }
}
