/*
 * Produces a new Retrofit.Builder on every call, wired to the shared OkHttpClient and a Gson
 * converter. Pretty printing only changes the layout of serialized request bodies, not their
 * content.
 */
package app.di

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitBuilderProvider : (Scope, ParametersHolder) -> Retrofit.Builder {
    override fun invoke(scope: Scope, params: ParametersHolder): Retrofit.Builder {
        val okHttpClient = scope.get<OkHttpClient>()
        val gson = GsonBuilder().setPrettyPrinting().create()
        return Retrofit.Builder().apply {
            addConverterFactory(GsonConverterFactory.create(gson))
            client(okHttpClient)
        }
    }
}
