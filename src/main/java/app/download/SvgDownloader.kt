package app.download

import api.HttpClientHolder
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Fetches a POI category's SVG icon into the given file, synchronously (callers are on a
 * background thread).
 */
object SvgDownloader {

    @Throws(IOException::class)
    fun download(url: String, file: File) {
        val request = Request.Builder().url(url).build()
        HttpClientHolder.INSTANCE.httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("icon download failed: HTTP " + response.code)
            }
            file.parentFile?.mkdirs()
            file.writeBytes(response.body!!.bytes())
        }
    }
}
