/*
 * Configures TLS sockets through the platform SSLSockets and SSLParameters APIs.
 * configureTlsExtensions enables session tickets where the socket supports them and sets the ALPN
 * protocol list. getSelectedProtocol reads back the protocol the handshake chose.
 */
package unnamed;

import android.net.ssl.SSLSockets;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class AndroidQSocketPlatform extends AndroidSocketPlatform {
    public AndroidQSocketPlatform(ReflectiveMethod firstMethod, ReflectiveMethod secondMethod, ReflectiveMethod thirdMethod, ReflectiveMethod fourthMethod) {
        super(firstMethod, secondMethod, thirdMethod, fourthMethod);
    }

    @Override
    public final void configureTlsExtensions(SSLSocket socket, String hostname, List list) {
        try {
            // Session tickets are only switched on for sockets that SSLSockets reports as
            // supported, because the call is limited to platform sockets.
            if (SSLSockets.isSupportedSocket(socket)) {
                SSLSockets.setUseSessionTickets(socket, true);
            }
            SSLParameters sslParameters = socket.getSSLParameters();
            // The list is turned into protocol name strings by PlatformLog.protocolNames before
            // being set as the ALPN offer.
            sslParameters.setApplicationProtocols((String[]) PlatformLog.protocolNames(list).toArray(new String[0]));
            socket.setSSLParameters(sslParameters);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from the platform is rethrown as an unchecked-looking
            // IOException. sneakyThrow always throws, so the outer throw only tells the compiler
            // that this branch ends.
            throw sneakyThrow(new IOException("Android internal error", e));
        }
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        String applicationProtocol = socket.getApplicationProtocol();
        // A null value (no handshake yet) and an empty string (no protocol agreed) both become
        // null, so callers test for one value only.
        if (applicationProtocol == null || applicationProtocol.isEmpty()) {
            return null;
        }
        return applicationProtocol;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
