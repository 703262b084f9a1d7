/*
 * Adds nothing to JsonCodec; its constructor forwards both arguments unchanged.
 */
package unnamed;

public final class ExtendedPresenter extends JsonCodec {
    public ExtendedPresenter(PersistenceAction persistenceAction, CodecOptions options) {
        super(persistenceAction, options);
    }
}
