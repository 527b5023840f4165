package sdk.impl.core.domain.di

import org.kodein.di.Kodein

/** The process-wide Kodein container of the SDK's core, made on first use by its receivers. */
class KodeinHolder(val kodein: Kodein) {
    companion object {
        var kodein: Kodein? = null
        var instance: KodeinHolder? = null
    }
}
