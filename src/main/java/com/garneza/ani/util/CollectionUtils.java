package com.garneza.ani.util;

import java.util.ArrayList;
import java.util.List;

public class CollectionUtils {

    /**
     * The list with its last count items put before it and its first count items after it, so that a
     * cover flow showing count items on each side of the centre can turn round without a gap.
     */
    public static <T> List<T> cycleToLength(List<T> list, int count) {
        List<T> result = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return result;
        }
        int size = list.size();
        for (int i = count; i > 0; i--) {
            result.add(list.get(((size - i) % size + size) % size));
        }
        result.addAll(list);
        for (int i = 0; i < count; i++) {
            result.add(list.get(i % size));
        }
        return result;
    }

    public static String[] toStringArray(List<String> list) {
        return list == null ? new String[0] : list.toArray(new String[0]);
    }
}
