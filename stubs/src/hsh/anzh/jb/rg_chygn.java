// Stand-in for the UI framework's debug log (hsh.anzh.jb, not available here).
package hsh.anzh.jb;

import android.util.Log;

public class rg_chygn {
    public static void rg_n9670(String message) {
        Log.d("debug", message);
    }
}
