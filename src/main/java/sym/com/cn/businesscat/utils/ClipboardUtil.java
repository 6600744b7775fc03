/*
 * Copies plain text to the system clipboard and reads back the length of the clipboard text, doing
 * nothing or returning 0 when the clipboard service is unavailable.
 */
package sym.com.cn.businesscat.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {

    public static final void clipboardCopyText(Context context, CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The clip has no label and replaces whatever the clipboard held before.
            ClipData clip = ClipData.newPlainText(null, text);
            clipboard.setPrimaryClip(clip);
        }
    }

    public static final int clipboardTextLength(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence charSequence = null;
        if (clipboard != null) {
            charSequence = clipboard.getText();
        }
        // Returns 0 when the service is missing or the clipboard holds no text; otherwise returns
        // the character count of the clipboard text.
        return ((charSequence == null) ? false : true) ? charSequence.length() : 0;
    }

}
