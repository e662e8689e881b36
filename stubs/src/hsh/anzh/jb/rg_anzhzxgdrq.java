// Stand-in for the UI framework's vertical scroll view (hsh.anzh.jb, not available here), a
// ScrollView that layouts can inflate.
package hsh.anzh.jb;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class rg_anzhzxgdrq extends ScrollView {
    public rg_anzhzxgdrq(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
