/*
 * In the constructor it calls O(1), then passes three transitions to L.
 */
package unnamed;

public final class TransitionSetBuilder extends g82 {
    public TransitionSetBuilder() {
        O(1);
        L(new androidx.transition.b(2));
        L(new androidx.transition.a());
        L(new androidx.transition.b(1));
    }
}
