package com.norsaren.client;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.norsaren.client";
  public static final String BUILD_TYPE = "release";
  public static final String API_BASE_URL = "https://app.example/chat/api/v1/client/";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.1.8";
}
