// Stand-in for the UI framework's text-view wrapper (hsh.anzh.jb, not available here).
package hsh.anzh.jb;

import android.content.Context;
import android.widget.TextView;

public class rg_wbk extends AndroidView {
    public rg_wbk(Context context, TextView view) {
        super(context, view);
    }

    public TextView GetTextView() {
        return (TextView) GetView();
    }

    public void rg_n1411(String text) {
        runOnUiThread(() -> GetTextView().setText(text));
    }

    public void rg_n1420(boolean singleLine) {
        runOnUiThread(() -> GetTextView().setSingleLine(singleLine));
    }

    public void rg_n1479(String hint) {
        runOnUiThread(() -> GetTextView().setHint(hint));
    }

    public void rg_n1482(int color) {
        runOnUiThread(() -> GetTextView().setHintTextColor(color));
    }

    public void rg_n1501(boolean allCaps) {
        runOnUiThread(() -> GetTextView().setAllCaps(allCaps));
    }
}
