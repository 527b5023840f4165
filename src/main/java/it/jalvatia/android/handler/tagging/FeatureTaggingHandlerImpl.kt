/*
 * Exposes a process-wide tagging flag. The first getInstance call builds the handler, which reads
 * the remote config once and caches its value, so later config changes are not seen.
 */
package it.jalvatia.android.handler.tagging

import androidx.annotation.VisibleForTesting

internal class FeatureTaggingHandlerImpl private constructor(
    taggingRemoteConfig: TaggingRemoteConfig
) : FeatureTaggingHandler {

    private val enabled: Boolean = taggingRemoteConfig.getRemoteConfig().isEnabled

    override val isEnabled: Boolean
        get() = enabled

    companion object {
        @Volatile
        private var instance: FeatureTaggingHandler? = null

        @JvmStatic
        fun getInstance(
            taggingRemoteConfig: TaggingRemoteConfig = TaggingRemoteConfig(),
        ): FeatureTaggingHandler =
            instance ?: synchronized(this) {
                instance ?: FeatureTaggingHandlerImpl(
                    taggingRemoteConfig
                ).also { instance = it }
            }

        /**
         * Resets the singleton instance. Added to be able to test this class.
         */
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        fun reset() {
            instance = null
        }
    }
}
