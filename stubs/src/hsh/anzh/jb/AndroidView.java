// Stand-in for the UI framework's view wrapper (hsh.anzh.jb, not available here). Every call that
// changes the view runs at once on the UI thread, else it is posted to the main looper.
package hsh.anzh.jb;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class AndroidView {
    public interface re_n4587 {
        int dispatch(AndroidView view, int tag);
    }

    private final View view;

    public AndroidView(Context context, View view) {
        this.view = view;
    }

    public static void runOnUiThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }

    public View GetView() {
        return view;
    }

    public void onInitControlContent(Context context, Object parameters) {
    }

    /** Click listener: calls the handler with this wrapper and the given tag. */
    public void rl_AndroidView_n4587(final re_n4587 handler, final int tag) {
        runOnUiThread(() -> view.setOnClickListener(v -> handler.dispatch(AndroidView.this, tag)));
    }

    public void rg_n4609(boolean clickable) {
        runOnUiThread(() -> view.setClickable(clickable));
    }

    public void rg_n4633(boolean enabled) {
        runOnUiThread(() -> view.setEnabled(enabled));
    }

    public void rg_n4694(int alignment) {
        runOnUiThread(() -> view.setTextAlignment(alignment));
    }

    public void rg_n4721(int left) {
        runOnUiThread(() -> view.setPadding(left, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()));
    }

    public void rg_n4724(int top) {
        runOnUiThread(() -> view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom()));
    }

    public void rg_n4727(int right) {
        runOnUiThread(() -> view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), right, view.getPaddingBottom()));
    }

    public void rg_n4789(int duration) {
        runOnUiThread(() -> view.setScrollBarFadeDuration(duration));
    }

    public void rg_n4792(int size) {
        runOnUiThread(() -> view.setScrollBarSize(size));
    }

    public void rg_n4795(int style) {
        runOnUiThread(() -> view.setScrollBarStyle(style));
    }

    public void rg_n4821(int resId) {
        runOnUiThread(() -> view.setBackgroundResource(resId));
    }

    public void rg_n4870(int height) {
        runOnUiThread(() -> view.setMinimumHeight(height));
    }

    /** Sets the layout width and height. */
    public void rg_n4873(int width, int height) {
        runOnUiThread(() -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        });
    }
}
