// Stand-in for the UI framework's edit-box wrapper (hsh.anzh.jb, not available here).
package hsh.anzh.jb;

import android.content.Context;
import android.widget.EditText;

public class rg_bjk extends rg_wbk {
    public rg_bjk(Context context, EditText view) {
        super(context, view);
    }
}
