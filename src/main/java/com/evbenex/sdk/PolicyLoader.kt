/*
 * Builds the TLS setup the SDK uses. load reads bundled certificate assets into a fresh in-memory
 * KeyStore, builds a TrustManagerFactory and an SSLContext from it, and reads a channel id from
 * assets. The resulting sslContext, trustManager and channelID can only be set from inside this
 * object, and getCertificate looks up entries in that key store by alias.
 */
package com.evbenex.sdk

import android.content.Context
import android.content.res.AssetManager
import android.text.TextUtils
import android.util.Log
import com.evbenex.sdk.utils.CommonUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object PolicyLoader {

    private val TAG = PolicyLoader::class.java.simpleName

    private val CERT_EVBENEX_CA = "snapdate-ca"
    internal val CERT_EVBENEX_PUSH_MAIN = "evbenex-push-main"
    internal val CERT_EVBENEX_PUSH_ALTERNATIVE = "evbenex-push-alternative"

    internal var channelID: String = ""
        private set

    private var keyStore: KeyStore? = null

    internal var sslContext: SSLContext? = null
        private set

    internal var trustManager: X509TrustManager? = null
        private set

    /**
     * sslContext also serves as the loaded flag. Exceptions are logged, not thrown, so a failure
     * returns false and the next call tries again, and channelID is read only after loadCert has
     * finished without throwing.
     */
    internal fun load(context: Context): Boolean {
        if (sslContext != null) return true
        synchronized(this) {
            if (sslContext != null) return true
            try {
                loadCert(context)
                channelID = getChannelFromAssets(context)
            } catch (e: Exception) {
                Log.e(TAG, "Occur an error in loading policy", e)
            }
        }
        return sslContext != null
    }

    @Throws(IOException::class, KeyManagementException::class, KeyStoreException::class,
            NoSuchAlgorithmException::class, CertificateException::class)
    private fun loadCert(context: Context) {
        var ks: KeyStore?
        val asset = context.assets
        val certFty = CertificateFactory.getInstance("X.509")

        // Trust only the bundled certificates
        ks = KeyStore.getInstance(KeyStore.getDefaultType())
        // Loading with a null stream and password gives an empty store, so it holds only the
        // entries added below.
        ks!!.load(null, null)

        var ca = loadCertificate(asset, certFty, "certs/snapdate-ca.crt")
        ks.setCertificateEntry(CERT_EVBENEX_CA, ca)

        ca = loadCertificate(asset, certFty, "certs/evbenex-push-1.crt")
        ks.setCertificateEntry(CERT_EVBENEX_PUSH_MAIN, ca)

        ca = loadCertificate(asset, certFty, "certs/evbenex-push-test.crt")
        ks.setCertificateEntry(CERT_EVBENEX_PUSH_ALTERNATIVE, ca)

        // thirdparties.crt
        val extsCerts = loadCertificateBundle(asset, certFty, "certs/thirdparties.crt")
        // Bundle entries get aliases by index, so a file with three certificates adds externals-0,
        // externals-1 and externals-2.
        if (extsCerts.isNotEmpty()) {
            for (i in extsCerts.indices) {
                ks.setCertificateEntry("externals-$i", extsCerts[i])
            }
        }

        // The factory is initialised over ks alone, so both the trust manager and the SSLContext
        // check server certificates against these entries only.
        val tmfFty = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        tmfFty.run { init(ks) }
        trustManager = tmfFty.trustManagers[0] as X509TrustManager

        val ctx = SSLContext.getInstance("TLS")
        ctx.run {
            init(null, tmfFty.trustManagers, null)

            // sslContext is set only after init succeeds, so an exception anywhere above leaves it
            // null and load reports failure. keyStore is assigned after it, so getCertificate
            // returns null until this method finishes.
            sslContext = this
        }

        keyStore = ks
    }


    @Throws(IOException::class, CertificateException::class)
    private fun loadCertificate(asset: AssetManager, certFty: CertificateFactory, cer: String): Certificate {
        var istream: InputStream? = null
        try {
            istream = asset.open(cer)
            return certFty.generateCertificate(istream)
        } finally {
            CommonUtils.silentlyClose(istream)
        }
    }

    @Throws(IOException::class, CertificateException::class)
    private fun loadCertificateBundle(asset: AssetManager, certFty: CertificateFactory, cer: String): Array<Certificate?> {
        var istream: InputStream? = null
        try {
            istream = asset.open(cer)
            val certs = certFty.generateCertificates(istream)
            return certs.toTypedArray()
        } finally {
            CommonUtils.silentlyClose(istream)
        }

    }

    /**
     * Looks up an alias such as CERT_EVBENEX_PUSH_MAIN, and returns null before load has finished,
     * for an unknown alias, or on error.
     */
    fun getCertificate(type: String): Certificate? {
        synchronized(this) {
            try {
                return keyStore?.getCertificate(type)
            } catch (e: Exception) {
                Log.e(TAG, "failed get certificate: $type", e)
                return null
            }
        }
    }

    /**
     * Returns the trimmed first line of channel.txt, or an empty string when the file is missing
     * or empty or its first line is empty.
     */
    private fun getChannelFromAssets(context: Context): String {
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(InputStreamReader(context.resources.assets.open("channel.txt")))
            val line = reader.readLine()
            return if (TextUtils.isEmpty(line)) "" else line!!.trim()
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get the channel info.", e)
            return ""
        } finally {
            CommonUtils.silentlyClose(reader)
        }
    }

}
