/*
 * Creates a new RemoteConfigSelector on every call, typed as Any.
 */
package app.recommendation2

import remoteconfig.RemoteConfigSelector

object RemoteConfigFactory : () -> Any {

    override fun invoke(): Any = RemoteConfigSelector()
}
