// Stand-in for the UI framework's button wrapper (hsh.anzh.jb, not available here).
package hsh.anzh.jb;

import android.content.Context;
import android.widget.Button;

public class rg_ann extends rg_wbk {
    public rg_ann(Context context, Button view) {
        super(context, view);
    }
}
