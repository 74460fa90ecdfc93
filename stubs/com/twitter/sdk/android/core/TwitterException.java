// Stand-in for Twitter Kit: a failed request (the stand-in timeline never fails).
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
}
