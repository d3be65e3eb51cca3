/*
 * Gives out Retrofit service proxies from one shared Retrofit instance, backed by a lazily built
 * OkHttpClient with 5-second connect, write and read timeouts. Every request on that client passes
 * addJsonHeaderInterceptor, which adds a JSON Content-Type header before proceeding. Helper
 * methods read a response body as text only when its leading bytes look printable.
 */
package network

import java.io.EOFException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.nio.charset.UnsupportedCharsetException
import java.util.Objects
import java.util.concurrent.TimeUnit

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    const val LOG_TAG = "REQUEST_LOG"

    /**
     * Volatile, so the unlocked null check sees a client fully built by another thread.
     */
    @Volatile
    private var okHttpClient: OkHttpClient? = null
    private var retrofit: Retrofit? = null
    private fun getOkHttpClient(): OkHttpClient {
        // The second check inside the lock stops two threads that both saw null from each building
        // a client.
        if (okHttpClient == null) {
            synchronized(ApiClient::class.java) {
                if (okHttpClient == null) {
                    okHttpClient = OkHttpClient.Builder()
                        .connectTimeout(5, TimeUnit.SECONDS)
                        .writeTimeout(5, TimeUnit.SECONDS)
                        .readTimeout(5, TimeUnit.SECONDS)
                        .addInterceptor(addJsonHeaderInterceptor)
                        .build()
                }
            }
        }
        return okHttpClient!!
    }

    private val addJsonHeaderInterceptor = Interceptor { chain -> addJsonHeader(chain) }
    private val requestLogInterceptor = Interceptor { chain -> logRequest(chain) }

    private fun readBody(body: ResponseBody?): String {
        try {
            val source = body!!.source()
            // Buffers the whole body without consuming it, so it can be sampled and then copied.
            source.request(Long.MAX_VALUE)
            val buffer = source.buffer
            // UTF-8 is used when the Content-Type has no charset or names an unsupported one.
            var charset: Charset? = StandardCharsets.UTF_8
            val contentType = body.contentType()
            if (contentType != null) {
                try {
                    charset = contentType.charset(charset)
                } catch (e: UnsupportedCharsetException) {
                }
            }
            // A declared length of -1 (unknown) still passes; reading a clone leaves the source
            // buffer unread.
            return if (isPrintableText(buffer) && body.contentLength() != 0L) {
                buffer.clone().readString(charset!!)
            } else ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    private fun getRetrofit(): Retrofit {
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                .baseUrl("https://api.service.example")
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
        return retrofit!!
    }

    private fun isPrintableText(buffer: Buffer): Boolean {
        return try {
            val prefix = Buffer()
            // At most 64 bytes are sampled; a 10-byte buffer gives byteCount 10.
            val byteCount: Long = if (buffer.size() < 64) buffer.size() else 64
            buffer.copyTo(prefix, 0, byteCount)
            // Up to 16 code points are checked; NUL fails as a non-whitespace control character,
            // while tab and newline pass.
            for (i in 0..15) {
                if (prefix.exhausted()) break
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            true
        } catch (e: EOFException) {
            false
        }
    }

    private fun addJsonHeader(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // addHeader appends, so an existing Content-Type header is kept alongside this one.
        val newRequest = request.newBuilder()
            .addHeader("Content-Type", "application/json;charset=UTF-8")
            .build()
        return chain.proceed(newRequest)
    }

    private fun logRequest(chain: Interceptor.Chain): Response {
        val startTime = System.nanoTime()
        val request = chain.request()
        val requestMethod = request.method()
        val requestUrl = Objects.toString(request.url())
        if ("POST" == requestMethod && request.body() is FormBody) {
            val body = request.body() as FormBody
            val count = body.size()
            for (i in 0 until count) {
                val key = body.name(i)
                val value = body.value(i)
                body.size()
            }
        }
        val response = chain.proceed(request)
        val requestHeaders = Objects.toString(request.headers())
        val endTime = System.nanoTime()
        val duration = response.receivedResponseAtMillis()
        return response
    }

    /**
     * Each call creates a new proxy for the interface, all sharing one Retrofit instance.
     */
    fun <T> createService(clazz: Class<T>): T {
        return getRetrofit().create(clazz)
    }
}
