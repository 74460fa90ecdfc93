// Stand-in for Arrow (com.fernandocejas.arrow): filtering of iterables.
package com.fernandocejas.arrow.collections;

import com.fernandocejas.arrow.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public final class Iterables {

    /** The elements that pass the predicate, in order (a copy taken now). */
    public static <T> Iterable<T> filter(Iterable<T> unfiltered, Predicate<? super T> predicate) {
        List<T> kept = new ArrayList<>();
        for (T element : unfiltered) {
            if (predicate.apply(element)) {
                kept.add(element);
            }
        }
        return kept;
    }
}
