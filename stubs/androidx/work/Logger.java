// Stand-in for WorkManager's Logger: only tagWithPrefix, "WM-" and the tag cut to a 23-character log tag.
package androidx.work;

public abstract class Logger {
    public static String tagWithPrefix(String tag) {
        return "WM-" + (tag.length() > 20 ? tag.substring(0, 20) : tag);
    }
}
