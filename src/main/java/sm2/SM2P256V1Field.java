/*
 * Implements arithmetic modulo the prime P on 256-bit values held as eight 32-bit words, least
 * significant first, writing each result into a caller-supplied array z. Multiplication and
 * squaring form a 16-word product and fold it back with reduceWide, which hands any leftover carry
 * to reduceCarry. Addition and subtraction correct a carry or borrow directly. The reductions rely
 * on 2^256 − P = 2^224 + 2^96 − 2^64 + 1, so adding or subtracting that amount shifts a value by P
 * while touching only a few words.
 */
package sm2;

import math.Nat256;

public abstract class SM2P256V1Field {
    public static final int[] P = {0xFFFFFFFF, 0xFFFFFFFF, 0x00000000, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF,
            0xFFFFFFFE};
    public static final int[] Q = {};

    public static void add(int[] x, int[] y, int[] z) {
        // Nat256.add returns the carry out of word 7, which means the true sum passed 2^256.
        // Inputs must be below P, so the sum stays below 2P and one subtraction of P is enough.
        if (Nat256.add(x, y, z) != 0)
            reduce(z);
        else if (z[7] >>> 1 >= Integer.MAX_VALUE && Nat256.gte(z, P))
            reduce(z);
    }

    // Subtracts P by adding 2^256 - P word by word.
    public static void reduce(int[] z) {
        // 2^256 − P has words {1, 0, 0xFFFFFFFF, 0, 0, 0, 0, 1}, so it is added as +1 at word 0,
        // −1 at word 2, +1 at word 3 and +1 at word 7, with c carrying signed between words. The
        // carry out of word 7 is dropped, and this wrap at 2^256 completes the subtraction of P.
        long c = (z[0] & 0xFFFFFFFFL) + 1L;
        z[0] = (int) c;
        c >>= 32;
        // A zero carry leaves the next words unchanged, so they are skipped.
        if (c != 0L) {
            c += z[1] & 0xFFFFFFFFL;
            z[1] = (int) c;
            c >>= 32;
        }
        // The signed shift turns a borrow from word 2 into c = −1, which the +1 at word 3 absorbs.
        c += (z[2] & 0xFFFFFFFFL) - 1L;
        z[2] = (int) c;
        c >>= 32;
        c += (z[3] & 0xFFFFFFFFL) + 1L;
        z[3] = (int) c;
        c >>= 32;
        if (c != 0L) {
            c += z[4] & 0xFFFFFFFFL;
            z[4] = (int) c;
            c >>= 32;
            c += z[5] & 0xFFFFFFFFL;
            z[5] = (int) c;
            c >>= 32;
            c += z[6] & 0xFFFFFFFFL;
            z[6] = (int) c;
            c >>= 32;
        }
        z[7] = (int) ((z[7] & 0xFFFFFFFFL) + 1L + c);
    }

    public static void multiply(int[] x, int[] y, int[] z) {
        // The full product of two 8-word values needs 16 words.
        int[] tt = new int[16];
        Nat256.mul(x, y, tt);
        reduceWide(tt, z);
    }

    // Reduces a 16-word product into 8 words.
    public static void reduceWide(int[] xx, int[] z) {
        // Each high word stands for a multiple of 2^256 and is replaced by that multiple of 2^224
        // + 2^96 − 2^64 + 1, with t0 to t4 sharing sums used by several output words. Example: x08
        // ends up added to words 0, 3 and 7 and subtracted from word 2.
        long x08 = xx[8] & 0xFFFFFFFFL;
        long x09 = xx[9] & 0xFFFFFFFFL;
        long x10 = xx[10] & 0xFFFFFFFFL;
        long x11 = xx[11] & 0xFFFFFFFFL;
        long x12 = xx[12] & 0xFFFFFFFFL;
        long x13 = xx[13] & 0xFFFFFFFFL;
        long x14 = xx[14] & 0xFFFFFFFFL;
        long x15 = xx[15] & 0xFFFFFFFFL;
        long t0 = x10 + x11;
        long t1 = x13 + x14;
        long t2 = t1 + (x15 << 1);
        long t3 = x08 + x09 + t1;
        long t4 = t0 + (x12 + x15) + t3;
        long c = (xx[0] & 0xFFFFFFFFL) + t4 + x13 + x14 + x15;
        z[0] = (int) c;
        // c >> 32 is arithmetic, so a negative partial sum passes a borrow to the next word.
        c = (xx[1] & 0xFFFFFFFFL) + t4 - x08 + x14 + x15 + (c >> 32);
        z[1] = (int) c;
        c = (xx[2] & 0xFFFFFFFFL) - t3 + (c >> 32);
        z[2] = (int) c;
        c = (xx[3] & 0xFFFFFFFFL) + t4 - x09 - x10 + x13 + (c >> 32);
        z[3] = (int) c;
        c = (xx[4] & 0xFFFFFFFFL) + t4 - t0 - x08 + x14 + (c >> 32);
        z[4] = (int) c;
        c = (xx[5] & 0xFFFFFFFFL) + t2 + x10 + (c >> 32);
        z[5] = (int) c;
        c = (xx[6] & 0xFFFFFFFFL) + x11 + x14 + x15 + (c >> 32);
        z[6] = (int) c;
        c = (xx[7] & 0xFFFFFFFFL) + t4 + t2 + x12 + (c >> 32);
        z[7] = (int) c;
        // The high part of the last sum is the number of 2^256 multiples still left over.
        reduceCarry((int) (c >> 32), z);
    }

    // Folds a leftover carry word back into z.
    public static void reduceCarry(int x, int[] z) {
        long carry;
        if (x != 0) {
            // Adds x times 2^256 − P at the same four word positions as reduce, with xx in place
            // of the 1 used there.
            long xx = x & 0xFFFFFFFFL;
            long c = (z[0] & 0xFFFFFFFFL) + xx;
            z[0] = (int) c;
            c >>= 32;
            if (c != 0L) {
                c += z[1] & 0xFFFFFFFFL;
                z[1] = (int) c;
                c >>= 32;
            }
            c += (z[2] & 0xFFFFFFFFL) - xx;
            z[2] = (int) c;
            c >>= 32;
            c += (z[3] & 0xFFFFFFFFL) + xx;
            z[3] = (int) c;
            c >>= 32;
            if (c != 0L) {
                c += z[4] & 0xFFFFFFFFL;
                z[4] = (int) c;
                c >>= 32;
                c += z[5] & 0xFFFFFFFFL;
                z[5] = (int) c;
                c >>= 32;
                c += z[6] & 0xFFFFFFFFL;
                z[6] = (int) c;
                c >>= 32;
            }
            c += (z[7] & 0xFFFFFFFFL) + xx;
            z[7] = (int) c;
            carry = c >> 32;
        } else {
            carry = 0L;
        }
        // A final reduce runs on a carry out of word 7 or when z is at least P.
        if (carry != 0L || (z[7] >>> 1) >= Integer.MAX_VALUE && Nat256.gte(z, P))
            reduce(z);
    }

    public static void square(int[] x, int[] z) {
        int[] tt = new int[16];
        Nat256.square(x, tt);
        reduceWide(tt, z);
    }

    // Squares x n times in a row.
    public static void squareRepeated(int n, int[] x, int[] z) {
        // Squares once before the loop tests n, so an n of zero or less still gives one squaring.
        // z may be the same array as x because x is read only in this first square. Example: n = 2
        // gives z = x^4.
        int[] tt = new int[16];
        Nat256.square(x, tt);
        while (true) {
            reduceWide(tt, z);
            if (--n <= 0)
                return;
            Nat256.square(z, tt);
        }
    }

    // On borrow, adds P back by subtracting 2^256 - P.
    public static void subtract(int[] x, int[] y, int[] z) {
        // Nat256.sub returns nonzero on a borrow. This is the mirror of reduce: −1 at word 0, +1
        // at word 2, −1 at word 3 and −1 at word 7, with the borrow out of word 7 dropped.
        if (Nat256.sub(x, y, z) != 0) {
            long c = (z[0] & 0xFFFFFFFFL) - 1L;
            z[0] = (int) c;
            c >>= 32;
            if (c != 0L) {
                c += z[1] & 0xFFFFFFFFL;
                z[1] = (int) c;
                c >>= 32;
            }
            c += (z[2] & 0xFFFFFFFFL) + 1L;
            z[2] = (int) c;
            c >>= 32;
            c += (z[3] & 0xFFFFFFFFL) - 1L;
            z[3] = (int) c;
            c >>= 32;
            if (c != 0L) {
                c += z[4] & 0xFFFFFFFFL;
                z[4] = (int) c;
                c >>= 32;
                c += z[5] & 0xFFFFFFFFL;
                z[5] = (int) c;
                c >>= 32;
                c += z[6] & 0xFFFFFFFFL;
                z[6] = (int) c;
                c >>= 32;
            }
            z[7] = (int) ((z[7] & 0xFFFFFFFFL) - 1L + c);
        }
    }
}
