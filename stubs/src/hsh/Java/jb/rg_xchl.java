// Stand-in for the UI framework's thread (hsh.Java.jb, not available here): run() hands the two
// parameters to the handler set with rl_xchl_n11564.
package hsh.Java.jb;

public class rg_xchl extends Thread {
    public interface re_n11564 {
        int dispatch(rg_xchl thread, int tag, Object param1, Object param2);
    }

    private re_n11564 handler;
    private int handlerTag;
    private Object param1;
    private Object param2;

    public void rl_xchl_n11564(re_n11564 handler, int tag) {
        this.handler = handler;
        this.handlerTag = tag;
    }

    /** Starts the thread with the two parameters; false when it was started before. */
    public boolean rg_n11561(Object param1, Object param2) {
        this.param1 = param1;
        this.param2 = param2;
        try {
            start();
            return true;
        } catch (IllegalThreadStateException e) {
            return false;
        }
    }

    @Override
    public void run() {
        if (handler != null) {
            handler.dispatch(this, handlerTag, param1, param2);
        }
    }
}
