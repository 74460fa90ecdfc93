// Stand-in for Arrow (com.fernandocejas.arrow): string checks.
package com.fernandocejas.arrow.strings;

public final class Strings {

    public static boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }
}
