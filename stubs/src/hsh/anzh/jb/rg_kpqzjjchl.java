// Stand-in for the UI framework's adapter-view wrapper (hsh.anzh.jb, not available here).
package hsh.anzh.jb;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

public class rg_kpqzjjchl extends AndroidViewGroup {
    public interface re_n759 {
        int dispatch(rg_kpqzjjchl spinner, int tag, int position);
    }

    public rg_kpqzjjchl(Context context, AdapterView<?> view) {
        super(context, view);
    }

    /** Item-selected listener: calls the handler with this wrapper, the tag and the position. */
    public void rl_kpqzjjchl_n759(final re_n759 handler, final int tag) {
        runOnUiThread(() -> ((AdapterView<?>) GetView()).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handler.dispatch(rg_kpqzjjchl.this, tag, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        }));
    }
}
