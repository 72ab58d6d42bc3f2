package app.di

import android.content.Context
import app.config2.ContentMeta
import app.remote.ContentDownloadServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Registered as DownloadService, so ContentDownloadServiceImpl must remain a subtype of it.
 */
object ContentDownloadServiceProvider : (Scope, ParametersHolder) -> ContentDownloadServiceImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): ContentDownloadServiceImpl {
        return ContentDownloadServiceImpl(scope.get<Context>(), scope.get<ContentMeta>())
    }
}
