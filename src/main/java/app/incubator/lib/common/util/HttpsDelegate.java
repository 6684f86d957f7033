package app.incubator.lib.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Mutual TLS for OkHttp: the client identifies itself with the key in a PKCS12 file and trusts
 * only servers whose certificate chains up to the given X.509 certificate.
 */
public class HttpsDelegate {

    /**
     * Both streams are read and closed. A file that cannot be read or a wrong password throws
     * IllegalStateException.
     */
    public static void setCertificates(OkHttpClient.Builder builder, InputStream clientP12,
                                       String password, InputStream trustedCert) {
        try {
            KeyStore clientStore = KeyStore.getInstance("PKCS12");
            clientStore.load(clientP12, password.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(clientStore, password.toCharArray());

            Certificate certificate = CertificateFactory.getInstance("X.509").generateCertificate(trustedCert);
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);
            trustStore.setCertificateEntry("api", certificate);
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(trustStore);
            X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagerFactory.getKeyManagers(), new X509TrustManager[]{trustManager}, null);
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException("Cannot set up the client certificates", e);
        } finally {
            IoUtils.close(clientP12);
            IoUtils.close(trustedCert);
        }
    }
}
