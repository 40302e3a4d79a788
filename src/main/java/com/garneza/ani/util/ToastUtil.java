/*
 * Shows a short toast and silently swallows any Exception thrown while making or showing it.
 */
package com.garneza.ani.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	public static void showToast(Context context, String msg) {
		try {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}
	}
}
