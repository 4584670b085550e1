/*
 * Reads the first clipboard item as text, and empties the clipboard.
 */
package fenrivo.sdk.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * @Description 剪切板帮助类
 */
public class ClipBoardUtil {

    /**
     * 从剪切板获得内容
     * @param context
     * @return
     */
    public static String paste(Context context) {
        String content = "";
        ClipboardManager cb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // An empty string is returned when there is no clipboard service, no clip or no items. A
        // first item with null text gives "null", because String.valueOf receives a null
        // reference.
        if (cb != null && cb.hasPrimaryClip() && cb.getPrimaryClip().getItemCount() > 0) {
            ClipData.Item item = cb.getPrimaryClip().getItemAt(0);
            content = String.valueOf(item.getText());
        }
        return content;
    }

    /**
     * 清空剪切板
     * @param context
     */
    public static void clear(Context context){
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            // Puts the current clip back, then replaces it with an empty plain-text clip; any
            // exception is printed and ignored.
            try {
                ClipData previous = cmb.getPrimaryClip();
                cmb.setPrimaryClip(previous);
                ClipData ClipData = android.content.ClipData.newPlainText("","");
                cmb.setPrimaryClip(ClipData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
