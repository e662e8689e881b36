// Stand-in for the UI framework's toast helper (hsh.anzh.jb, not available here).
package hsh.anzh.jb;

import android.widget.Toast;

public class rg_yychx {
    public static void rg_n177(String text, boolean longDuration) {
        AndroidView.runOnUiThread(() -> Toast.makeText(AppContext.sGetApp(), text,
                longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show());
    }
}
