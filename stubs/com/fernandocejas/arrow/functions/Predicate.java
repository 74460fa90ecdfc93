// Stand-in for Arrow (com.fernandocejas.arrow): a yes/no test on a value.
package com.fernandocejas.arrow.functions;

import androidx.annotation.Nullable;

public interface Predicate<T> {
    boolean apply(@Nullable T input);
}
