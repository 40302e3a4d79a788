/*
 * One static alias that passes the list and count to CollectionUtils unchanged.
 */
package com.garneza.ani.util;

import java.util.List;

public class ListUtils {

    /**
     * See {@link CollectionUtils#cycleToLength(List, int)}.
     */
    public static <T> List<T> expand(List<T> list, int count) {
        return CollectionUtils.cycleToLength(list, count);
    }
}
