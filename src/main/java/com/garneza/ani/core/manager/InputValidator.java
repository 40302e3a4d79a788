/*
 * The alias methods delegate to the two checks.
 */
package com.garneza.ani.core.manager;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks the e-mail and password typed on the sign-up and login pages.
 */
public class InputValidator {
    private static final int MIN_PASSWORD_LENGTH = 6;

    public static boolean isValidEmail(String email) {
        // An empty or null value is rejected before it is matched against the platform e-mail
        // pattern.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isEmail(String email) {
        return isValidEmail(email);
    }

    public static boolean validateEmail(String email) {
        return isValidEmail(email);
    }

    public static boolean isValidPassword(String password) {
        // For example, "abc 123" has 7 characters but fails because of the space, and "abc12"
        // fails with only 5 characters.
        return password != null && password.length() >= MIN_PASSWORD_LENGTH && !password.contains(" ");
    }

    public static boolean validatePassword(String password) {
        return isValidPassword(password);
    }
}
