// Stand-in for the UI framework's object functions (hsh.Java.jb, not available here).
package hsh.Java.jb;

public class rg_dxl {
    /** The object as text. */
    public static String rg_n16437(Object value) {
        return String.valueOf(value);
    }
}
