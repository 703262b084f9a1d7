/*
 * Abstract ReceiverReference whose constructor forwards receiver, owner, name, signature and extra
 * unchanged.
 */
package unnamed;

public abstract class AdaptedFunctionBase extends ReceiverReference {
    public AdaptedFunctionBase(Object receiver, Class owner, String name, String signature, int extra) {
        super(receiver, owner, name, signature, extra);
    }
}
