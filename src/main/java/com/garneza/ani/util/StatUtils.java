package com.garneza.ani.util;

/**
 * The show event of a home section, sent with the section's source tag.
 */
public class StatUtils {

    public static void report(String source) {
        EventReporter.reportSingleA(source);
    }
}
