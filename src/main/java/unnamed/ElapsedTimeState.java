/*
 * State subtype that carries a single mutable long, elapsedMilis, and has no logic.
 */
package unnamed;

public final class ElapsedTimeState extends StateBase {
    public long elapsedMilis;

    public ElapsedTimeState() {}
}
