package com.it0791.dudubus.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtil {

    private ToastUtil(){}

    /**
     * Shows a short toast; a null or empty message (e.g. a server message that is missing) shows nothing.
     */
    public static void show(Context context, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
