package com.codetroopers.festrooperAndroid;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "com.codetroopers.rdverdre";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "_rdverdre";
	public static final int VERSION_CODE = 566487667;
	public static final String VERSION_NAME = "rdverdre.2018.13e4bac";
}
