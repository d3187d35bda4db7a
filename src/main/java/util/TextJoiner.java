/*
 * Appends three strings in order into a new StringBuilder; a null string appends the text "null".
 */
package util;

public final class TextJoiner {
    public static StringBuilder join(String a, String b, String c) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb;
    }
}
