// Stand-in for the UI framework's view-group wrapper (hsh.anzh.jb, not available here).
package hsh.anzh.jb;

import android.content.Context;
import android.view.ViewGroup;

public class AndroidViewGroup extends AndroidView {
    public AndroidViewGroup(Context context, ViewGroup view) {
        super(context, view);
    }
}
