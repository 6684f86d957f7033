package app.incubator.skeleton.http;

import android.content.Context;

import app.incubator.lib.common.util.HttpsDelegate;
import app.incubator.skeleton.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

import timber.log.Timber;

public class HttpClientFactory {

  private static final String SERVER_CERT_PEM =
      "-----BEGIN CERTIFICATE-----\n"
          + "MIIB7zCCAVgCCQDz3Y94PPbuDTANBgkqhkiG9w0BAQUFADA8MQswCQYDVQQGEwJD\n"
          + "TjELMAkGA1UECAwCR1oxCzAJBgNVBAcMAkdaMRMwEQYDVQQKDApmZWxsb3djb21l\n"
          + "MB4XDTE3MTIyNjAyNDY1MloXDTI3MTIyNDAyNDY1MlowPDELMAkGA1UEBhMCQ04x\n"
          + "CzAJBgNVBAgMAkdaMQswCQYDVQQHDAJHWjETMBEGA1UECgwKZmVsbG93Y29tZTCB\n"
          + "nzANBgkqhkiG9w0BAQEFAAOBjQAwgYkCgYEA5HnxS1VDorCAV9ay62YyjPIXRLwK\n"
          + "kUnlWDt4h1DOtzX/Yj49v6Hou7ai9bZor3ORwcnf4Yb5itTohblL/8eG6FmKq9I6\n"
          + "RlqJq9zVmo0WxaSHQ0CjKZ5WY7wgOi4ipuxXSD/a6pEI8rCsiXNKN838m/HnRrmw\n"
          + "IBubDRMbAVNb/CECAwEAATANBgkqhkiG9w0BAQUFAAOBgQDd8FZuLAKen19TVSmt\n"
          + "Omi9WdgSh0RMI6kTR+2Sek6rBgSTWvJjcKmHWc4dzLbKks2oRd4MlUflfopFJ3Dd\n"
          + "PHntn09+bvPqJVRGGFoTO8crCmEwV0r5BEtFof8uqBqm8ztwwfC1UdHqMJWEa/LG\n"
          + "5nBACG4fEQmkGg7zUvm+20wwJg==\n"
          + "-----END CERTIFICATE-----";

  /**
   * Create OkHttpClient
   *
   * @param context is used to load ssl configuration
   * @return OkHttpClient
   */
  public static OkHttpClient createOkHttpClient(Context context) {
    // The caller's builder is changed in place and then built, so settings already on it are kept
    // unless overridden below.
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    return configOkHttpClient(context, builder);
  }

  /**
   * Config OkHttpClient
   *
   * @param context is used  to load ssl configuration
   * @param builder is OkHttpClient.Builder instance
   * @return OkHttpClient
   */
  public static synchronized OkHttpClient configOkHttpClient(final Context context,
      OkHttpClient.Builder builder) {
    //configure connect/read/write timeout
    builder.connectTimeout(15, TimeUnit.SECONDS);
    // Connect gets 15 s, while read and write get 20 s each. Each limit applies to its own phase
    // of a call, not to the whole request.
    builder.readTimeout(20, TimeUnit.SECONDS);
    builder.writeTimeout(20, TimeUnit.SECONDS);

    //ssl
    configHttps(context, builder);

    //build OkHttpClient instance
    return builder.build();
  }

  /**
   * Config OkHttp ssl/https
   *
   * @param context is used to open "api.crt" CA cert
   * @param builder is OkHttpClient.Builder instance
   */
  private static void configHttps(Context context, OkHttpClient.Builder builder) {
    {
      InputStream caInputStream = null;
      InputStream clientP12Stream = null;
      try {
        caInputStream = context.getAssets().open("api.crt");
        clientP12Stream = context.getAssets().open("api-client.p12");
      } catch (IOException e) {
        Timber.e("Get Certificate File Failure");
      }

      // The client certificate and the CA are installed together or not at all. If either asset
      // fails to open, the builder keeps its default SSL setup.
      if (caInputStream != null && clientP12Stream != null) {
        HttpsDelegate.setCertificates(builder, clientP12Stream, "<client-p12-password>",
            caInputStream);
      }

      // This verifier is installed even when the certificate assets could not be loaded.
      builder.hostnameVerifier(new HostnameVerifier() {
        // The host list is read once, when the verifier is built. It is split on commas with no
        // trimming, so "a.com, b.com" yields " b.com", which never matches.
        List<String> host_names = Arrays.asList(context.getString(R.string.app_host_names)
            .split(","));

        @Override
        public boolean verify(String hostname, SSLSession session) {
          // only accept the hosts configured for the app, with a certificate issued for that host
          return host_names.contains(hostname) && OkHostnameVerifier.INSTANCE.verify(hostname, session);
        }
      });
    }
  }
}
