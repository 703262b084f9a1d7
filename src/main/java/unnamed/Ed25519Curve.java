/*
 * Computes the Ed25519 curve constants with BigInteger and caches them, along with precomputed
 * multiples of the base point, for use by field arithmetic elsewhere. The static block derives the
 * base point from its y coordinate and uses addPoints to fill a 32 by 8 table and an 8-entry list.
 * Each constant and table entry is stored in CachedPoint or long-array form by going through
 * toFieldBytes and then zzhmp.g.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhmp;

import java.math.BigInteger;

public abstract class Ed25519Curve {
    /**
     * fieldPrime is 2^255 − 19; curveD is −121665 · 121666⁻¹ mod p, and curveD2 is twice that
     * value.
     */
    public static final BigInteger fieldPrime = BigInteger.valueOf(2L).pow(255).subtract(BigInteger.valueOf(19L));
    public static final BigInteger curveD = BigInteger.valueOf(-121665L).multiply(BigInteger.valueOf(121666L).modInverse(fieldPrime)).mod(fieldPrime);
    public static final BigInteger curveD2 = BigInteger.valueOf(2L).multiply(curveD).mod(fieldPrime);
    public static final long[] dLimbs;
    public static final long[] d2Limbs;
    public static final long[] sqrtMinusOneLimbs;
    public static final CachedPoint[][] precomputedTable;
    public static final CachedPoint[] precomputed;

    // Derives the base point and precomputes its multiples
    static {
        BigInteger two = BigInteger.valueOf(2L);
        BigInteger one = BigInteger.ONE;
        // Because p ≡ 5 mod 8, 2 is a non-residue. So 2^((p−1)/4) squares to 2^((p−1)/2) = −1,
        // which makes this a square root of −1.
        BigInteger sqrtMinusOne = two.modPow(fieldPrime.subtract(one).divide(BigInteger.valueOf(4L)), fieldPrime);
        CoordinatePair base = new CoordinatePair(29);
        // The base point has y = 4/5 mod p, and x² = (y² − 1)/(d·y² + 1) follows from the curve
        // equation.
        BigInteger baseY = BigInteger.valueOf(4L).multiply(BigInteger.valueOf(5L).modInverse(fieldPrime)).mod(fieldPrime);
        base.y = baseY;
        BigInteger xSquared = baseY.pow(2).subtract(one).multiply(curveD.multiply(baseY.pow(2)).add(one).modInverse(fieldPrime));
        // The power (p+3)/8 gives a candidate root r with r² = ±x². If r² ≠ x², the check below
        // multiplies r by √−1 to flip the sign.
        BigInteger baseX = xSquared.modPow(fieldPrime.add(BigInteger.valueOf(3L)).divide(BigInteger.valueOf(8L)), fieldPrime);
        if (!baseX.pow(2).subtract(xSquared).mod(fieldPrime).equals(BigInteger.ZERO)) {
            baseX = baseX.multiply(sqrtMinusOne).mod(fieldPrime);
        }
        // Of the two roots, the even one is kept, which fixes the base point's sign.
        base.x = baseX.testBit(0) ? fieldPrime.subtract(baseX) : baseX;
        dLimbs = zzhmp.g(toFieldBytes(curveD));
        d2Limbs = zzhmp.g(toFieldBytes(curveD2));
        sqrtMinusOneLimbs = zzhmp.g(toFieldBytes(sqrtMinusOne));
        precomputedTable = new CachedPoint[32][8];
        CoordinatePair rowBase = base;
        // Row r holds (c+1)·256^r·B for columns c = 0..7. Eight doublings multiply rowBase by 256
        // between rows; for example, row 1, column 2 is 3·256·B.
        for (int row = 0; row < 32; row++) {
            CoordinatePair point = rowBase;
            for (int column = 0; column < 8; column++) {
                precomputedTable[row][column] = toPrecomputed(point);
                point = addPoints(point, rowBase);
            }
            for (int step = 0; step < 8; step++) {
                rowBase = addPoints(rowBase, rowBase);
            }
        }
        // precomputed[i] holds (2i+1)·B, built by adding 2B at each step: B, 3B, 5B, …, 15B.
        CoordinatePair doubled = addPoints(base, base);
        precomputed = new CachedPoint[8];
        for (int i = 0; i < 8; i++) {
            precomputed[i] = toPrecomputed(base);
            base = addPoints(base, doubled);
        }
    }

    // Twisted Edwards point addition
    public static CoordinatePair addPoints(CoordinatePair first, CoordinatePair second) {
        CoordinatePair sum = new CoordinatePair(29);
        // The cross term x1·x2·y1·y2 is scaled by d once and shared by both denominators, 1 + dP
        // for x and 1 − dP for y.
        BigInteger product = ((BigInteger) first.x).multiply((BigInteger) second.x).multiply((BigInteger) first.y).multiply((BigInteger) second.y);
        BigInteger dProduct = curveD.multiply(product).mod(fieldPrime);
        BigInteger bigInteger = BigInteger.ONE;
        sum.x = ((BigInteger) first.x).multiply((BigInteger) second.y).add(((BigInteger) second.x).multiply((BigInteger) first.y)).multiply(bigInteger.add(dProduct).modInverse(fieldPrime)).mod(fieldPrime);
        sum.y = ((BigInteger) first.y).multiply((BigInteger) second.y).add(((BigInteger) first.x).multiply((BigInteger) second.x)).multiply(bigInteger.subtract(dProduct).modInverse(fieldPrime)).mod(fieldPrime);
        return sum;
    }

    // 32-byte little-endian encoding
    public static byte[] toFieldBytes(BigInteger value) {
        // Values below p fit in 32 bytes even with the sign byte from toByteArray. The big-endian
        // bytes are right-aligned, and then the array is reversed in place.
        byte[] bytes = new byte[32];
        byte[] bigEndian = value.toByteArray();
        System.arraycopy(bigEndian, 0, bytes, 32 - bigEndian.length, bigEndian.length);
        for (int i = 0; i < 16; i++) {
            byte b = bytes[i];
            bytes[i] = bytes[31 - i];
            bytes[31 - i] = b;
        }
        return bytes;
    }

    public static CachedPoint toPrecomputed(CoordinatePair point) {
        // Each point is cached as y+x, y−x and 2d·x·y, all reduced mod p before encoding.
        long[] yPlusX = zzhmp.g(toFieldBytes(((BigInteger) point.y).add((BigInteger) point.x).mod(fieldPrime)));
        long[] yMinusX = zzhmp.g(toFieldBytes(((BigInteger) point.y).subtract((BigInteger) point.x).mod(fieldPrime)));
        long[] t2d = zzhmp.g(toFieldBytes(curveD2.multiply((BigInteger) point.x).multiply((BigInteger) point.y).mod(fieldPrime)));
        return new CachedPoint(yPlusX, yMinusX, t2d);
    }
}
