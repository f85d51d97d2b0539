/*
 * Shows a message as a short toast, from a thread with a looper.
 */
package com.zero.commonLibrary.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
