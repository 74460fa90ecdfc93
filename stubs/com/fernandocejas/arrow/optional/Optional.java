// Stand-in for Arrow (com.fernandocejas.arrow): a value that may be absent.
package com.fernandocejas.arrow.optional;

import java.util.NoSuchElementException;

/**
 * equals is not overridden here, so two Optionals holding equal values are unequal, unlike
 * Arrow's, which compares the held values.
 */
public final class Optional<T> {
    private static final Optional<Object> ABSENT = new Optional<>(null);

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> of(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return new Optional<>(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> absent() {
        return (Optional<T>) ABSENT;
    }

    public static <T> Optional<T> fromNullable(T value) {
        return value == null ? Optional.<T>absent() : new Optional<>(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    public T get() {
        if (value == null) {
            throw new NoSuchElementException("Optional.get() on an absent value");
        }
        return value;
    }

    public T orNull() {
        return value;
    }
}
