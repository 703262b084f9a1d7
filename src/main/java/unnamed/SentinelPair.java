/*
 * Provides two distinct shared instances with no fields of their own, so they differ only by
 * identity.
 */
package unnamed;

public final class SentinelPair extends SimpleNameObject {
    public static final SentinelPair NEGATIVE_SENTINEL = new SentinelPair();
    public static final SentinelPair POSITIVE_INFINITY_SENTINEL = new SentinelPair();
}
