/*
 * Checks the hostname verifier of the OkHttpClient that HttpClientFactory builds, using one
 * certificate. A host passes when it is configured and the peer certificate is issued for it.
 */
package app.incubator.skeleton.http;

import app.incubator.app.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HttpClientFactoryTest extends AppTestBase {

    /** A certificate issued for api.example alone. */
    private static final String API_EXAMPLE_CERT = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBmzCCAUGgAwIBAgIUFwdoFp/CyQMP6Qj8wHrL3Rubj1cwCgYIKoZIzj0EAwIw\n"
            + "FjEUMBIGA1UEAwwLYXBpLmV4YW1wbGUwIBcNMjYxMjE4MDU0MzI0WhgPMjEyNjEx\n"
            + "MjQwNTQzMjRaMBYxFDASBgNVBAMMC2FwaS5leGFtcGxlMFkwEwYHKoZIzj0CAQYI\n"
            + "KoZIzj0DAQcDQgAEAb+37coo0u3wk+R1BTHi5JyAGizvZlbdznwvBEYbqxMvGhjp\n"
            + "bbh9t5MimjEDB9xoacBJIMjE7cSvo4eLKeJxTqNrMGkwHQYDVR0OBBYEFPyoA9i1\n"
            + "sdM6VLTLJdVJJTudCIX+MB8GA1UdIwQYMBaAFPyoA9i1sdM6VLTLJdVJJTudCIX+\n"
            + "MA8GA1UdEwEB/wQFMAMBAf8wFgYDVR0RBA8wDYILYXBpLmV4YW1wbGUwCgYIKoZI\n"
            + "zj0EAwIDSAAwRQIgH+M/qSuOmux99UaV8NJ+REaGbEiu46Cu11X35XAko1kCIQDI\n"
            + "WARekPS6AtFmKA0u/ePSVBetzvYr+s/PYWdQTclO6A==\n"
            + "-----END CERTIFICATE-----\n";

    @Test
    public void aConfiguredHostIsAcceptedOnlyWithACertificateForIt() throws Exception {
        // Parses the PEM text with the platform's X.509 factory. The text is plain ASCII, hence
        // that charset.
        Certificate cert = CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(API_EXAMPLE_CERT.getBytes(StandardCharsets.US_ASCII)));
        // The proxy answers every SSLSession call with a one-element array holding that
        // certificate, which the verifier takes as the peer certificate chain.
        SSLSession session = (SSLSession) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SSLSession.class}, (proxy, method, args) -> new Certificate[]{cert});
        // The verifier comes from a client built for the test application, so the check runs over
        // whatever host configuration the factory reads.
        HostnameVerifier verifier = HttpClientFactory.createOkHttpClient(RuntimeEnvironment.getApplication()).hostnameVerifier();

        assertTrue(verifier.verify("api.example", session));
        // localhost is a configured host too, but this certificate is not issued for it
        assertFalse(verifier.verify("localhost", session));
    }
}
