// Stand-in for the UI framework's checkbox wrapper (hsh.anzh.jb, not available here).
package hsh.anzh.jb;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class rg_dxk extends rg_ann {
    public rg_dxk(Context context, CheckBox view) {
        super(context, view);
    }

    public CompoundButton GetCompoundButton() {
        return (CompoundButton) GetView();
    }
}
