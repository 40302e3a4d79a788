package com.garneza.ani.util;

public class ThemeUtil {
}
