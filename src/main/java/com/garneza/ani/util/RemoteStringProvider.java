package com.garneza.ani.util;

/**
 * The app's hidden strings: encoded byte pairs and strings looked up by index.
 * Nothing is decoded here; every lookup answers an empty string.
 */
public class RemoteStringProvider {

    private static final RemoteStringProvider INSTANCE = new RemoteStringProvider();

    private RemoteStringProvider() {
    }

    public static RemoteStringProvider getInstance() {
        return INSTANCE;
    }

    public static String xorDecode(byte[] data, byte[] key) {
        return "";
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }

    public static String getIndexedString(int index) {
        return "";
    }

    /**
     * Hands the value back as it is.
     */
    public static String identity(String value) {
        return value;
    }

    public String getStringByIndex(int index) {
        return "";
    }

    public String getText(int index) {
        return "";
    }

    public String getString(int index) {
        return "";
    }
}
