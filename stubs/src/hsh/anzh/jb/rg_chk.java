// Stand-in for the UI framework's Activity base (hsh.anzh.jb, not available here): on create it
// runs onInitAndroidActivity(), then rg_n1 with the launching intent.
package hsh.anzh.jb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

public class rg_chk extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (onInitAndroidActivity()) {
            rg_n1(getIntent(), null, 0);
        }
    }

    protected boolean onInitAndroidActivity() {
        return true;
    }

    public void rg_n1(Intent intent, Object[] parameters, int flags) {
    }

    public AndroidViewGroup GetAndroidActivityContainer() {
        return null;
    }

    /** Shows a message dialog. */
    public void rg_n15440(String message) {
        AndroidView.runOnUiThread(() -> new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show());
    }

    /** Starts the activity class with the bundle as its extras. */
    public static void sStartNewActivity(Activity activity, Class<?> activityClass, Bundle extras, int arg3, int arg4) {
        Intent intent = new Intent(activity, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}
