package com.garneza.ani.util;

public class ListViewUtils {
}
