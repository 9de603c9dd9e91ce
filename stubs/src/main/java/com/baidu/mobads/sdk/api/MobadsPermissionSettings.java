// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): the permission switches the app grants the SDK.
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    private static boolean storage, readDeviceId, location, appList;

    public static void setPermissionStorage(boolean granted) { storage = granted; }

    public static void setPermissionReadDeviceID(boolean granted) { readDeviceId = granted; }

    public static void setPermissionLocation(boolean granted) { location = granted; }

    public static void setPermissionAppList(boolean granted) { appList = granted; }
}
