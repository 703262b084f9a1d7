/*
 * For each connection attempt on an SSLSocket, chooses the next ConnectionSpec in an ordered list
 * that the socket is compatible with, then sets the socket's enabled protocols and cipher suites
 * from it. nextModeIndex persists between calls, so each retry resumes after the spec chosen last.
 * fallbackSupported tells the caller whether a later spec could still be tried. isFallback is set
 * outside this code and controls whether the fallback signaling suite is added.
 */
package unnamed;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class ConnectionSpecSelector {
    public boolean fallbackSupported;
    public boolean isFallback;
    public final List connectionSpecs;
    public int nextModeIndex;

    public ConnectionSpecSelector(final List connectionSpecs) {
        this.nextModeIndex = 0;
        this.connectionSpecs = connectionSpecs;
    }

    public final ConnectionSpec selectConnectionSpec(final SSLSocket sslSocket) throws UnknownServiceException {
        final int nextModeIndex = this.nextModeIndex;
        final int size = this.connectionSpecs.size();
        ConnectionSpec connectionSpec = null;
        int i;
        // The scan starts at nextModeIndex. With specs [A, B, C], a first call where only B and C
        // are compatible returns B and leaves nextModeIndex at 2, so the next call can only pick
        // C.
        for (i = nextModeIndex; i < size; ++i) {
            final ConnectionSpec connectionSpec2 = (ConnectionSpec)this.connectionSpecs.get(i);
            if (connectionSpec2.isCompatible(sslSocket)) {
                connectionSpec = connectionSpec2;
                this.nextModeIndex = i + 1;
                break;
            }
        }
        if (connectionSpec == null) {
            // When no compatible spec exists at or after the index, the search ends here. The
            // message lists the fallback flag, all the specs and the socket's enabled protocols.
            throw new UnknownServiceException("Unable to find acceptable protocols. isFallback=" + this.isFallback + ", modes=" + this.connectionSpecs + ", supported protocols=" + Arrays.toString(sslSocket.getEnabledProtocols()));
        }
        // Looks ahead without moving the index: fallbackSupported is true only if some later spec
        // is also compatible.
        int j = this.nextModeIndex;
        boolean fallbackSupported = false;
        while (j < this.connectionSpecs.size()) {
            if (((ConnectionSpec)this.connectionSpecs.get(j)).isCompatible(sslSocket)) {
                fallbackSupported = true;
                break;
            }
            ++j;
        }
        this.fallbackSupported = fallbackSupported;
        ConnectionSpecDefaults.INSTANCE.getClass();
        final boolean compatible = this.isFallback;
        final String[] tlsVersions = connectionSpec.tlsVersions;
        final String[] cipherSuites = connectionSpec.cipherSuites;
        String[] array2;
        // When the spec lists cipher suites, CipherSuiteUtil.intersect combines them with the
        // socket's enabled suites under CIPHER_ORDER. A null list keeps every enabled suite. TLS
        // versions follow the same rule below.
        if (cipherSuites != null) {
            final String[] enabledCipherSuites = sslSocket.getEnabledCipherSuites();
            final ColumnComparator cipher_ORDER = CipherSuiteConstants.CIPHER_ORDER;
            array2 = CipherSuiteUtil.intersect(cipher_ORDER, enabledCipherSuites, cipherSuites);
        }
        else {
            array2 = sslSocket.getEnabledCipherSuites();
        }
        String[] array3;
        if (tlsVersions != null) {
            array3 = CipherSuiteUtil.intersect(CipherSuiteUtil.PROTOCOL_ORDER, sslSocket.getEnabledProtocols(), tlsVersions);
        }
        else {
            array3 = sslSocket.getEnabledProtocols();
        }
        final String[] supportedCipherSuites = sslSocket.getSupportedCipherSuites();
        final ColumnComparator cipher_ORDER2 = CipherSuiteConstants.CIPHER_ORDER;
        final byte[] byte_ARRAY2 = CipherSuiteUtil.BYTE_ARRAY;
        final int length = supportedCipherSuites.length;
        int k = 0;
        int len;
        // Finds TLS_FALLBACK_SCSV among the socket's supported suites using the comparator rather
        // than equals; len stays -1 if the suite is absent.
        while (true) {
            if (k >= length) {
                len = -1;
                break;
            }
            if (cipher_ORDER2.compare(supportedCipherSuites[k], "TLS_FALLBACK_SCSV") == 0) {
                len = k;
                break;
            }
            ++k;
        }
        // On a fallback attempt the signaling suite is appended last, so three chosen suites
        // become an array of four with it at index 3. If the socket does not support it, nothing
        // is added.
        if (compatible && len != -1) {
            final String s = supportedCipherSuites[len];
            final int length2 = array2.length;
            final String[] copy = new String[length2 + 1];
            System.arraycopy(array2, 0, copy, 0, array2.length);
            copy[length2] = s;
            array2 = copy;
        }
        // The builder starts from the chosen spec's fields and then receives the suites and
        // versions computed above; those lists are what the socket gets.
        final ConnectionSpecBuilder connectionSpecBuilder = new ConnectionSpecBuilder();
        connectionSpecBuilder.tls = connectionSpec.tls;
        connectionSpecBuilder.cipherSuites = cipherSuites;
        connectionSpecBuilder.tlsVersions = tlsVersions;
        connectionSpecBuilder.supportsExtensions = connectionSpec.supportsExtensions;
        connectionSpecBuilder.cipherSuites(array2);
        connectionSpecBuilder.tlsVersions(array3);
        final ConnectionSpec connectionSpecOrNull = new ConnectionSpec(connectionSpecBuilder);
        final String[] tlsVersions2 = connectionSpecOrNull.tlsVersions;
        if (tlsVersions2 != null) {
            sslSocket.setEnabledProtocols(tlsVersions2);
        }
        final String[] cipherSuites2 = connectionSpecOrNull.cipherSuites;
        if (cipherSuites2 != null) {
            sslSocket.setEnabledCipherSuites(cipherSuites2);
        }
        // Returns the spec taken from the list, not the socket-specific copy built above.
        return connectionSpec;
    }
}
