// Stand-in for the UI framework's string helper (hsh.Java.jb, not available here).
package hsh.Java.jb;

public class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
