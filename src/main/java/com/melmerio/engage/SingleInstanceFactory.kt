/*
 * Koin definition that builds a new LocationHelper on every invoke. Both constructor arguments are
 * resolved from the scope by their inferred types.
 */
package com.melmerio.engage

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingleInstanceFactory : (Scope, ParametersHolder) -> LocationHelper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocationHelper {
        return LocationHelper(scope.get(), scope.get())
    }
}
