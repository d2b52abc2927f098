/*
 * Small UI and paging helpers: show a field error and focus it, convert dip to pixels by screen
 * density, and compute a rounded-up page count.
 */
package com.it0791.dudubus.util;

import android.content.Context;
import android.widget.EditText;

public final class AndroidUtil {

    private AndroidUtil(){}

    /**
     * 输入框显示错误提示并获取焦点
     */
    public static void setError(EditText editText, String message) {
        editText.setError(message);
        editText.requestFocus();
    }

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 3 dip at density 1.5 is
        // 4.5, plus 0.5 gives 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 总页数, 向上取整; pageSize不大于0时为0
     */
    public static int getTotalPage(int totalCount, int pageSize) {
        if (pageSize <= 0) {
            return 0;
        }
        // e.g. 21 items with pageSize 10: (21 + 9) / 10 = 3 pages.
        return (totalCount + pageSize - 1) / pageSize;
    }
}
