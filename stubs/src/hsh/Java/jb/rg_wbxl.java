// Stand-in for the UI framework's text functions (hsh.Java.jb, not available here).
package hsh.Java.jb;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class rg_wbxl {
    /** Whether the two texts are equal. */
    public static boolean rg_n11233(String a, String b, boolean ignoreCase) {
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    /** Replaces every occurrence of find in text. */
    public static String rg_n11307(String text, String find, String replacement, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.replace(find, replacement);
        }
        return Pattern.compile(Pattern.quote(find), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE)
                .matcher(text).replaceAll(Matcher.quoteReplacement(replacement));
    }
}
