package com.ibm.hodsslight;

import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Date;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

/**
 * Stand-in for the SSL toolkit's certificate (com.ibm.hodsslight.SSLCert; outside code, absent in
 * this copy): an X.509 certificate (java.security.cert) read the way ECL.ssl.ECLSSLCertImpl asks.
 * getNameComponent(which, field) gives a part of the issuer (which 0) or subject (which 1) name:
 * field 3 the common name, 6 the country, 7 the locality, 8 the state, 10 the organization, 11
 * the organizational unit.
 */
public class SSLCert {
    private final X509Certificate cert;

    public SSLCert(X509Certificate cert) {
        this.cert = cert;
    }

    public X509Certificate getX509Certificate() {
        return cert;
    }

    public String getNameComponent(int which, int field) {
        String type;
        switch (field) {
            case 3: type = "CN"; break;
            case 6: type = "C"; break;
            case 7: type = "L"; break;
            case 8: type = "ST"; break;
            case 10: type = "O"; break;
            case 11: type = "OU"; break;
            default: return null;
        }
        String dn = (which == 0 ? cert.getIssuerX500Principal() : cert.getSubjectX500Principal()).getName();
        try {
            for (Rdn rdn : new LdapName(dn).getRdns())
                if (rdn.getType().equalsIgnoreCase(type)) return String.valueOf(rdn.getValue());
        } catch (InvalidNameException e) {
        }
        return null;
    }

    /** The MD5 digest of the encoded certificate. */
    public byte[] fingerprint() {
        try {
            return MessageDigest.getInstance("MD5").digest(cert.getEncoded());
        } catch (Exception e) {
            return new byte[0];
        }
    }

    /** The public key's algorithm and size, e.g. "RSA (2048 bits)". */
    public String getKeyInfo() {
        PublicKey k = cert.getPublicKey();
        if (k instanceof RSAPublicKey) return k.getAlgorithm() + " (" + ((RSAPublicKey) k).getModulus().bitLength() + " bits)";
        return k.getAlgorithm();
    }

    /** Not before, not after. */
    public Date[] getValidity() {
        return new Date[] { cert.getNotBefore(), cert.getNotAfter() };
    }

    public String getSerialNumber() {
        return cert.getSerialNumber().toString(16);
    }

    public int getVersion() {
        return cert.getVersion();
    }

    public String getSigAlgName() {
        return cert.getSigAlgName();
    }

    /** The DER encoding. */
    public byte[] encode() {
        try {
            return cert.getEncoded();
        } catch (Exception e) {
            return null;
        }
    }

    public boolean equals(Object o) {
        return o instanceof SSLCert && cert.equals(((SSLCert) o).cert);
    }

    public int hashCode() {
        return cert.hashCode();
    }

    public String toString() {
        return cert.getSubjectX500Principal().getName();
    }
}
