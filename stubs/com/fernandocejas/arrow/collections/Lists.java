// Stand-in for Arrow (com.fernandocejas.arrow): mutable ArrayList factories.
package com.fernandocejas.arrow.collections;

import java.util.ArrayList;
import java.util.Arrays;

public final class Lists {

    public static <E> ArrayList<E> newArrayList() {
        return new ArrayList<>();
    }

    @SafeVarargs
    public static <E> ArrayList<E> newArrayList(E... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }
}
