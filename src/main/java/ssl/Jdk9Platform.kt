/*
 * Sets up ALPN on TLS sockets for OkHttp using the SSLParameters API that Java 9 added.
 * configureTlsExtensions writes the offered protocol names before the handshake, and
 * getSelectedProtocol reads the negotiated name afterwards.
 */
package ssl

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.Platform

/**
 * Platform that uses the ALPN support built into Java 9 and newer.
 */
open class Jdk9Platform : Platform() {

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        val sslParameters = sslSocket.sslParameters

        val names = Platform.alpnProtocolNames(protocols)
        sslParameters.applicationProtocols = names.toTypedArray()

        // The modified parameters are written back to the socket so the protocol list takes
        // effect.
        sslSocket.sslParameters = sslParameters
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val negotiated = sslSocket.applicationProtocol
        // No negotiated protocol can show up as null or as an empty string. Both return null.
        return if (negotiated == null || negotiated == "") null else negotiated
    }

    companion object {
        /**
         * Integer.getInteger gives null for a missing or non-integer property such as "1.8", which
         * falls back to 8.
         */
        val isJava9OrNewer = (Integer.getInteger("java.specification.version") ?: 8) >= 9

        fun createIfSupported(): Jdk9Platform? {
            if(isJava9OrNewer) return Jdk9Platform()
            return null
        }
    }
}
