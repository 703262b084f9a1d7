package unnamed;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import okhttp3.internal.tls.TrustRootIndex;

public final class CertificateIndex implements TrustRootIndex {

    public final LinkedHashMap certificatesBySubject = new LinkedHashMap<>();

    public CertificateIndex(X509Certificate... x509CertificateArr) {
        for (X509Certificate x509Certificate : x509CertificateArr) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            Set set = (Set) this.certificatesBySubject.get(subjectX500Principal);
            if (set == null) {
                // A LinkedHashSet keeps each equal certificate once and preserves the order in
                // which certificates were given.
                set = new LinkedHashSet(1);
                this.certificatesBySubject.put(subjectX500Principal, set);
            }
            set.add(x509Certificate);
        }
    }

    @Override // okhttp3.internal.tls.TrustRootIndex
    public final X509Certificate findByIssuerAndSignature(X509Certificate x509Certificate) {
        X500Principal issuerX500Principal = x509Certificate.getIssuerX500Principal();
        Set set = (Set) this.certificatesBySubject.get(issuerX500Principal);
        if (set != null) {
            Iterator it = set.iterator();
            while (it.hasNext()) {
                X509Certificate x509Certificate2 = (X509Certificate) it.next();
                PublicKey publicKey = x509Certificate2.getPublicKey();
                try {
                    x509Certificate.verify(publicKey);
                    return x509Certificate2;
                } catch (Exception unused) {
                    continue;
                }
            }
            return null;
        }
        return null;
    }

    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof CertificateIndex) && ((CertificateIndex) obj).certificatesBySubject.equals(this.certificatesBySubject));
    }

    public final int hashCode() {
        return this.certificatesBySubject.hashCode();
    }
}
