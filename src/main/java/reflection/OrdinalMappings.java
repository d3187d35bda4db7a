package reflection;

import enumsupport.EnumOrdinals;

public abstract class OrdinalMappings {
    // Maps each of the three enum ordinals to its branch number
    public static final int[] mapping;

    static {
        // A slot whose store fails stays 0, which matches no branch number.
        int[] table = new int[EnumOrdinals.values(3).length];
        try {
            table[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            table[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            table[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        mapping = table;
    }
}
