// Stand-in for the UI framework's clipboard helper (hsh.anzh.jb, not available here).
package hsh.anzh.jb;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class rg_jtbglq {
    /** Puts the text on the clipboard. */
    public static void rg_n3242(String text, String label) {
        AndroidView.runOnUiThread(() -> {
            ClipboardManager clipboard = (ClipboardManager) AppContext.sGetApp().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        });
    }
}
