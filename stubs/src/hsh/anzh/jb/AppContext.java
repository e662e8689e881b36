// Stand-in for the UI framework's application class (hsh.anzh.jb, not available here): the
// manifest names it, and sGetApp() hands out the running Application.
package hsh.anzh.jb;

import android.app.Application;

public class AppContext extends Application {
    private static Application app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public static Application sGetApp() {
        return app;
    }
}
