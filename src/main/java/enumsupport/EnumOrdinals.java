package enumsupport;

public abstract class EnumOrdinals {
    // The ordinals 0 .. n - 1 of an enum with n constants
    public static int[] values(int n) {
        int[] ordinals = new int[n];
        for (int i = 0; i < n; i++) {
            ordinals[i] = i;
        }
        return ordinals;
    }
}
