/*
 * Serves as the InvocationHandler behind a dynamic proxy and answers calls by method name, return
 * type and argument count. It reports support, returns its protocol list, and records a call to
 * unsupported. It also picks or records a protocol in selectedProtocol, which the caller reads
 * afterwards. Any other call is invoked reflectively on the handler itself.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class ProtocolHandler implements InvocationHandler {
    public final ArrayList protocols;
    public boolean unsupported;
    public String selectedProtocol;

    public ProtocolHandler(ArrayList protocols) {
        this.protocols = protocols;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws IllegalAccessException, InvocationTargetException {
        String methodName = method.getName();
        Class<?> returnType = method.getReturnType();
        if (args == null) {
            // A no-argument call passes null, so it is replaced with an empty array for the length
            // checks below.
            args = CipherSuiteUtil.EMPTY_OBJECT_ARRAY;
        }
        if (methodName.equals("supports") && Boolean.TYPE == returnType) {
            return true;
        } else if (methodName.equals("unsupported") && Void.TYPE == returnType) {
            this.unsupported = true;
            return null;
        } else if (methodName.equals("protocols") && args.length == 0) {
            return this.protocols;
        } else if ((methodName.equals("selectProtocol") || methodName.equals("select"))
                && String.class == returnType
                && args.length == 1
                && args[0] instanceof List) {
            // Pick the first protocol the peer supports.
            List<String> peerProtocols = (List<String>) args[0];
            // Walks the peer's list in its own order, so the peer's preference wins: peer [h2,
            // http/1.1] with ours [http/1.1, h2] selects h2.
            for (int i = 0, size = peerProtocols.size(); i < size; i++) {
                if (this.protocols.contains(peerProtocols.get(i))) {
                    this.selectedProtocol = peerProtocols.get(i);
                    return this.selectedProtocol;
                }
            }
            // On no intersection, fall back to our first protocol.
            this.selectedProtocol = (String) this.protocols.get(0);
            return this.selectedProtocol;
        } else if ((methodName.equals("protocolSelected") || methodName.equals("selected"))
                && args.length == 1) {
            this.selectedProtocol = (String) args[0];
            return null;
        } else {
            return method.invoke(this, args);
        }
    }
}
