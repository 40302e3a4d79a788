/*
 * Turns a long count into a short display string: below a thousand it gives the plain number,
 * thousands become whole thousands plus a suffix, and millions and billions become a fractional
 * value passed through StringFormatter plus a space and a word. All suffixes come from
 * RemoteStringProvider by index. Both methods run the same chain of range checks and return
 * compactNumber.
 */
package com.garneza.ani.util;

import android.content.Context;

import java.util.Locale;

public class CompactNumbers {
    public static String formatCount(long count) {
        String compactNumber = "";

        // Integer division truncates, so 1999 gives 1 followed by the suffix, not 2. Negative
        // counts fall to the else branch and print as they are.
        if (count >= 1000 && count < 1000000) {
            compactNumber = (count / 1000) + RemoteStringProvider.getInstance().getStringByIndex(507);
        } else if (count < 1000) {
            compactNumber = count + "";
        }

        if (count >= 1000000 && count < 1000000000) {
            // Division in double keeps the fraction, so 2500000 gives 2.5 before formatting. The
            // ranges don't overlap, so exactly one block sets compactNumber.
            double million = (double) count / 1000000;
            compactNumber = StringFormatter.format(Locale.ENGLISH, "", million) + " " + RemoteStringProvider.getInstance().getStringByIndex(506);
        }

        if (count >= 1000000000) {
            double billion = (double) count / 1000000000;
            compactNumber = StringFormatter.format(Locale.ENGLISH, "", billion) + " " + RemoteStringProvider.getInstance().getStringByIndex(625);
        }

        return compactNumber;
    }


    /**
     * Takes the same path as formatCount, branch for branch.
     */
    public static String formatCountLocalized(Context context, long count) {
        String compactNumber = "";

        // Handle thousands
        if (count >= 1000 && count < 1000000) {
            compactNumber = (count / 1000) + RemoteStringProvider.getInstance().getStringByIndex(507);
        } else if (count < 1000) {
            compactNumber = count + "";
        }

        // Handle millions
        if (count >= 1000000 && count < 1000000000) {
            double million = (double) count / 1000000;
            compactNumber = StringFormatter.format(Locale.ENGLISH, "", million) + " " + RemoteStringProvider.getInstance().getStringByIndex(506);
        }

        // Handle billions
        if (count >= 1000000000) {
            double billion = (double) count / 1000000000;
            compactNumber = StringFormatter.format(Locale.ENGLISH, "", billion) + " " + RemoteStringProvider.getInstance().getStringByIndex(625);
        }

        return compactNumber;
    }

}
