package unnamed;

/**
 * The record in PathBuilder.commands of an arc (or of a turn between pieces).
 */
public final class ArcShadowCommand {
    public final ArcSegment arc;

    public ArcShadowCommand(ArcSegment arc) {
        this.arc = arc;
    }
}
