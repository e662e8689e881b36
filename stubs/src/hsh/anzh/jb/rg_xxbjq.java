// Stand-in for the UI framework's linear-layout wrapper (hsh.anzh.jb, not available here).
package hsh.anzh.jb;

import android.content.Context;
import android.widget.LinearLayout;

public class rg_xxbjq extends AndroidViewGroup {
    public rg_xxbjq(Context context, LinearLayout view) {
        super(context, view);
    }
}
