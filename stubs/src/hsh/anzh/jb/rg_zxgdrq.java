// Stand-in for the UI framework's scroll-view wrapper (hsh.anzh.jb, not available here).
package hsh.anzh.jb;

import android.content.Context;

public class rg_zxgdrq extends AndroidViewGroup {
    public rg_zxgdrq(Context context, rg_anzhzxgdrq view) {
        super(context, view);
    }
}
