/*
 * Static helpers: one turns a byte count into short text with a unit, and one reads plain text
 * from the system clipboard.
 */
package app.download2;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

public class DownloadUtils {
    public static String formatSize(long size) {
        String suffix;
        double result;
        // Zero and negative sizes both return "0K".
        if (size > 0) {
            result = size;
            suffix = "Byte";
            double d = (result / 1024.0D);
            // Under 1024 bytes the raw count is returned with no decimals, so 500 gives "500Byte".
            if (d < 1.0D && d > 0.0D) {
                return (size + suffix);
            }
            result = d;
            suffix = "KB";
        } else {
            return "0K";
        }
        // Each further step divides by 1024 and stops at the first quotient below 1. For example,
        // 1536 gives 1.5 KB, so "1.50KB". 3145728 gives 3072 KB, then 3, and 3/1024 is below 1, so
        // "3.00MB". String.format uses the default locale, so the decimal mark may be a comma.
        double t;
        t = (result / 1024.0D);

        if (t < 1.0D) {
            return String.format("%.2f", result) + suffix;
        }
        result = (t / 1024.0D);
        if (result < 1.0D) {
            return String.format("%.2f", t) + "MB";
        }
        t = (result / 1024.0D);
        if (t < 1.0D) {
            return String.format("%.2f", result) + "GB";
        } else {
            return String.format("%.2f", t) + "TB";
        }
    }

    /**
     * Reads only the first item of the primary clip. Returns "" when there is no clip, it is not
     * plain text, or its item holds no text.
     */
    public static String getClipboardText(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String text = "";
        // The clip description is only read once hasPrimaryClip is true.
        if (clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
            if (item.getText() != null) {
                text = item.getText().toString();
            }
        }
        return text;
    }


}
