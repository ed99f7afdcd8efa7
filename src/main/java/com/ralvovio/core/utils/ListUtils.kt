/*
 * Iterates a list endlessly and restarts at its head when exhausted, so [a, b] yields a, b, a, b.
 */
package com.ralvovio.core.utils

fun <T> List<T>.cycledIterator(): Iterator<T> {
    return object : Iterator<T> {
        var iter = iterator()

        override fun hasNext(): Boolean {
            return true
        }

        override fun next(): T {
            // On an empty list the fresh iterator is also empty, so next throws.
            if (!iter.hasNext())
                iter = iterator()
            return iter.next()
        }
    }
}
