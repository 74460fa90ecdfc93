// Stand-in for Twitter Kit: a tweet; the stand-in timeline never returns one.
package com.twitter.sdk.android.core.models;

public class Tweet {
}
