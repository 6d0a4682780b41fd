/*
 * Parses an HTML-formatted string resource into styled text, using compact mode on API 24 and
 * later and the single-argument parser before that.
 */
package com.zenvovan.vibio.utils;

import android.content.Context;
import android.os.Build;
import android.text.Html;

public class HtmlUtil {
    public static CharSequence getHtmlText(Context context, int res) {
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(context.getString(res), Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(context.getString(res));
        }
    }
}
