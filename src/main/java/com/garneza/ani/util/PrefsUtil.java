package com.garneza.ani.util;

public class PrefsUtil {
}
