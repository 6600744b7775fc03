package sym.com.cn.businesscat.retrofit

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sym.com.cn.businesscat.utils.AppApi

/**
 * The one Retrofit client of ProjectApi: the shop server's address (AppApi.SYM_SERVICE), whose
 * "2.0/" path the calls post to, with JSON read by Gson and each exchange logged.
 */
object RetrofitManager {

    private val service: ProjectApi by lazy {
        Retrofit.Builder()
            .baseUrl(AppApi.SYM_SERVICE)
            .client(OkHttpClient.Builder().addInterceptor(LoggingInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ProjectApi::class.java)
    }

    fun getApiService(): ProjectApi = service
}
