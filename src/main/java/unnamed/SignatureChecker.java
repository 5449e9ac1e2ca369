/*
 * Decides whether a package's signing certificates look untrusted. hasUntrustedSignature parses
 * every Signature as an X.509 certificate and flags a lone certificate that fails to verify with
 * its own public key. It then runs isChainTrusted for each certificate, which uses isSignedBy to
 * check self-signed certificates from two named issuers against every certificate with the same
 * issuer DN.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.security.Principal;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public final class SignatureChecker {
    /**
     * Returns true for any certificate whose subject and issuer differ, and for self-signed
     * certificates whose issuer names neither of the two strings. It returns false only when a
     * matching-issuer certificate's key fails to verify myCert.
     */
    private static boolean isChainTrusted(
            final X509Certificate myCert,
            final X509Certificate[] certs) {

        if (!myCert.getSubjectDN().equals(myCert.getIssuerDN())) {
            return true;
        }

        final Principal issuer = myCert.getIssuerDN();
        final String issuerStr = issuer.toString();
        if (!issuerStr.contains(
                "Adobe Systems Incorporated")
                && !issuerStr.contains("Google Inc")) {
            // self-signed, issued by neither Adobe nor Google
            return true;
        }

        // collect the certificates from the same issuer
        final List<X509Certificate> certchain =
                new ArrayList<X509Certificate>();
        // certs includes myCert itself, and its issuer matches by definition, so myCert is always
        // checked against its own key too.
        for (int i = 0; i < certs.length; i++) {
            if (certs[i].getIssuerDN().equals(issuer)) {
                certchain.add(certs[i]);
            }
        }

        if (certchain.size() == 0) {
            return true;
        }

        for (final X509Certificate cert : certchain) {
            if (!isSignedBy(myCert, cert)) {
                return false;
            }
        }
        return true;
    }

	private static boolean isSignedBy(
			final X509Certificate from, final X509Certificate by) {
		try {
            // verify throws when the key does not match the signature or the algorithm is
            // unavailable; every such exception becomes false.
            from.verify(by.getPublicKey());
            return true;
        } catch (final Exception e) {
            // may indicate an untrustworthy certificate
            return false;
        }
    }

    /**
     * Only CertificateException is caught here, so a null signatures array throws out of this
     * method; AppScanner only calls it after checking that the signatures array is non-null and
     * non-empty.
     */
    public static boolean hasUntrustedSignature(final PackageInfo pi) {
        try {
            final Signature[] signatures = pi.signatures;
            final CertificateFactory cf =
                    CertificateFactory.getInstance("X.509");
            final X509Certificate[] certs =
                    new X509Certificate[signatures.length];
            for (int i = 0; i < certs.length; i++) {
                certs[i] =
                        (X509Certificate)
                        cf.generateCertificate(
                                new ByteArrayInputStream(signatures[i].toByteArray()));
            }

            // The self-verification check only applies when there is exactly one certificate; with
            // two or more, only the per-certificate issuer checks below run.
            if (certs.length == 1 && !isSignedBy(certs[0], certs[0])) {
                // single certificate that does not verify itself
                return true;
            }

            for (int i = 0; i < certs.length; i++) {
                if (!isChainTrusted(certs[i], certs)) {
                    return true;
                }
            }
        } catch (final CertificateException e) {
            // A certificate that cannot be parsed is printed and the method returns false, not
            // untrusted.
            e.printStackTrace();
        }
        return false;
    }
}
