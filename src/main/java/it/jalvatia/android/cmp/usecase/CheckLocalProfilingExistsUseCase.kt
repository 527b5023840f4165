/*
 * Reads the stored GDPR settings and turns their PROFILING entry, if there is one, into a
 * LocalProfiling.
 */
package it.jalvatia.android.cmp.usecase

import it.jalvatia.android.utils.gdpr.GdprPersistence
import it.jalvatia.android.utils.gdpr.GdprPersistenceImpl
import it.jalvatia.android.utils.gdpr.PermissionKey

/**
 * The profiling answer stored on this device, or null when none is stored.
 */
class CheckLocalProfilingExistsUseCase(
    private val gdprPersistence: GdprPersistence = GdprPersistenceImpl(),
) {
    /**
     * The result is null when there are no settings, no other permissions or no PROFILING key;
     * otherwise only wasGranted is kept.
     */
    suspend operator fun invoke(): LocalProfiling? =
        gdprPersistence.getGdprSettings()
            ?.otherPermissions
            ?.get(PermissionKey.PROFILING)
            ?.let { LocalProfiling(it.wasGranted) }

    class LocalProfiling(private val granted: Boolean) {
        fun isGranted(): Boolean = granted
    }
}
