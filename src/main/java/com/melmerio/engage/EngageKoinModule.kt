/*
 * Registers the Engage dependencies with a Koin module as factory definitions, so each lookup
 * builds a new instance through its definition object. The unqualified and "default"-qualified
 * Preferences entries are separate definitions, and callers choose between them by qualifier.
 */
package com.melmerio.engage

import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * Koin module declarations for the factories used by Engage.
 */
internal object EngageKoinModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.factory<SessionManager>(definition = SessionManagerDefinition)
        module.factory<ConfigStore>(definition = ConfigStoreDefinition)
        module.factory<UserSettingsStore>(definition = UserSettingsStoreDefinition)
        module.factory<EventQueue>(definition = EventQueueDefinition)
        module.factory<ImageCache>(definition = ImageCacheDefinition)
        module.factory<Clock>(definition = ClockDefinition)
        module.factory<Preferences>(definition = PreferencesDefinition)
        module.factory<Preferences>(qualifier = named("default"), definition = DefaultPreferencesDefinition)
    }
}
