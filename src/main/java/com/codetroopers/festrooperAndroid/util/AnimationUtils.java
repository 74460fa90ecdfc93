package com.codetroopers.festrooperAndroid.util;

import androidx.fragment.app.FragmentTransaction;

public class AnimationUtils {

    /**
     * The new fragment fades in while the old one fades out.
     */
    public static void addTransitionAnimation(FragmentTransaction transaction) {
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
