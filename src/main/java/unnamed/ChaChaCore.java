/*
 * Implements the ChaCha core permutation and HChaCha20 key derivation on 32-bit word arrays.
 * toIntArray turns little-endian bytes into words, which is how SIGMA is built. hChaCha20 lays out
 * constant, key and nonce words in a 16-word state, permutes it in place with doubleRounds and
 * returns eight words of the result.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Arrays;

public abstract class ChaChaCore {
    /**
     * Four little-endian words forming the standard ChaCha constant, copied into state words 0 to
     * 3.
     */
    public static final int[] SIGMA =
            toIntArray(
                    new byte[] {
                            (byte) 0x65, // 'e'
                            (byte) 0x78, // 'x'
                            (byte) 0x70, // 'p'
                            (byte) 0x61, // 'a'
                            (byte) 0x6e, // 'n'
                            (byte) 0x64, // 'd'
                            (byte) 0x20, // ' '
                            (byte) 0x33, // '3'
                            (byte) 0x32, // '2'
                            (byte) 0x2d, // '-'
                            (byte) 0x62, // 'b'
                            (byte) 0x79, // 'y'
                            (byte) 0x74, // 't'
                            (byte) 0x65, // 'e'
                            (byte) 0x20, // ' '
                            (byte) 0x6b // 'k'
                    });

    public static void doubleRounds(int[] x) {
        // Each of the ten iterations does one column round and one diagonal round, which gives the
        // 20 ChaCha rounds.
        for (int i = 0; i < 10; i++) {
            quarterRound(0, 4, 8, 12, x);
            quarterRound(1, 5, 9, 13, x);
            quarterRound(2, 6, 10, 14, x);
            quarterRound(3, 7, 11, 15, x);
            quarterRound(0, 5, 10, 15, x);
            quarterRound(1, 6, 11, 12, x);
            quarterRound(2, 7, 8, 13, x);
            quarterRound(3, 4, 9, 14, x);
        }
    }

    public static void quarterRound(int a, int b, int c, int d, int[] x) {
        // Each step is add, xor, then rotate left, with rotations of 16, 12, 8 and 7. Int addition
        // wraps modulo 2^32, as the cipher requires.
        x[a] += x[b];
        x[d] ^= x[a];
        x[d] = x[d] << 16 | x[d] >>> (32 - 16);
        x[c] += x[d];
        x[b] ^= x[c];
        x[b] = x[b] << 12 | x[b] >>> (32 - 12);
        x[a] += x[b];
        x[d] ^= x[a];
        x[d] = x[d] << 8 | x[d] >>> (32 - 8);
        x[c] += x[d];
        x[b] ^= x[c];
        x[b] = x[b] << 7 | x[b] >>> (32 - 7);
    }

    public static int[] toIntArray(byte[] input) {
        // make sure input length is valid
        if ((input.length & 3) != 0) {
            // The length must be a multiple of 4. 16 bytes pass and give 4 words, while 10 bytes
            // give 10 & 3 = 2 and are rejected.
            ExceptionHelper.throwIllegalArgumentWithMessage("invalid input length");
            return null;
        }

        // convert from little endian
        IntBuffer buffer =
                ByteBuffer.wrap(input).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
        int[] output = new int[buffer.remaining()];
        buffer.get(output);
        return output;
    }

    public static int[] hChaCha20(int[] key, int[] iv) {
        // key must hold at least 8 words and iv at least 4; the state takes words 0-3 from SIGMA,
        // 4-11 from the key and 12-15 from the iv.
        int[] x = new int[16];

        // Constant
        int SLength = SIGMA.length;
        System.arraycopy(SIGMA, 0, x, 0, SLength);

        // 8 words (32 bytes) taken from key
        System.arraycopy(key, 0, x, SLength, 8);

        // 4 words taken from iv
        x[12] = iv[0];
        x[13] = iv[1];
        x[14] = iv[2];
        x[15] = iv[3];

        doubleRounds(x);

        // The output is words 0 to 3 and 12 to 15 of the permuted state, with no input added back.
        // Copying 12 to 15 into 4 to 7 lets copyOf(x, 8) return them together.
        x[4] = x[12];
        x[5] = x[13];
        x[6] = x[14];
        x[7] = x[15];

        return Arrays.copyOf(x, 8);
    }
}
