/*
 * Logs each HTTP exchange that passes through this OkHttp interceptor. The request body is copied
 * into a buffer before the call proceeds. The response body is then read from a copy without being
 * consumed, and both are written out with LogUtils.
 */
package sym.com.cn.businesscat.retrofit

import com.blankj.utilcode.util.LogUtils

import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException

import okhttp3.Interceptor
import okhttp3.Response

import okio.Buffer

class LoggingInterceptor : Interceptor {
    private val charSet: Charset = Charset.forName("UTF-8")

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBody = request.body()
        var body: String? = null
        if (requestBody != null) {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            var charSet: Charset? = charSet
            val contentType = requestBody.contentType()
            if (contentType != null) {
                // The content type's charset replaces UTF-8 when it names one; otherwise
                // charset(default) returns the default.
                charSet = contentType.charset(charSet)
            }
            body = buffer.readString(charSet!!)
        }
        val response = chain.proceed(request)
        val responseBody = response.body()
        val source = responseBody!!.source()
        // Requesting Long.MAX_VALUE bytes loads the whole response body into the source's buffer.
        source.request(Long.MAX_VALUE)
        var charSet: Charset? = charSet
        val buffer = source.buffer
        val contentType = responseBody.contentType()
        if (contentType != null) {
            try {
                charSet = contentType.charset(charSet!!)
            } catch (e: UnsupportedCharsetException) {
                e.printStackTrace()
            }

        }
        // Reading a clone leaves the original buffer untouched, so the response returned below
        // still has its full body for the caller.
        var responseBodyStr = buffer.clone().readString(charSet!!)
        LogUtils.d("请求url：%s", response.request().url().toString() + body)
        LogUtils.json(responseBodyStr)
        return response
    }
}
