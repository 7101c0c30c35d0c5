package com.privadex.speedipicker;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.privadex.speedipicker";

    public static final String APP_STORE_URL = "https://play.google.com/store/apps/details?id=com.privadex.speedipicker";
    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final String SERVER_URL = "https://api.orders-backend.example/api/picker/v1/";
    public static final int VERSION_CODE = 58;
    public static final String VERSION_NAME = "2.9.6";
}
