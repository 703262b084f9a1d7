/*
 * Declares a final, empty subclass that adds no fields or methods of its own.
 */
package unnamed;

public final class AdsPlaceholderStub extends com.google.android.gms.internal.ads.n1 {
}
