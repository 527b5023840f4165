/*
 * Registers the SDK core's services as Kodein singletons when a Kodein.MainBuilder invokes this
 * module, tying each to the Application it was built with. A singleton's body runs lazily on first
 * retrieval. instance() resolves a constructor argument from the same container, so one
 * PreferencesStore backs the configuration, permission and notification-resource bindings.
 */
package sdk.impl.core.domain.di

import android.app.Application
import com.melmerio.logstreamer.SFTimber
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton
import sdk.impl.core.domain.app.info.ApplicationInfoProvider
import sdk.impl.core.domain.config.ConfigurationProvider
import sdk.impl.core.domain.notification.NotificationResources
import sdk.impl.core.domain.permissions.UserPermissions
import sdk.impl.core.domain.prefs.PreferencesStore
import sdk.impl.core.domain.tracking.CampaignInfoSender
import sdk.impl.core.types.PushBehaviour

/** The bindings of the SDK's core for [app]. */
class AppKodeinModule(private val app: Application) : (Kodein.MainBuilder) -> Unit {

    /**
     * Binding order does not matter, because each instance() call runs when its singleton is first
     * built, not while the bindings are declared.
     */
    override fun invoke(builder: Kodein.MainBuilder) = with(builder) {
        bind<SFTimber>() with singleton { SFTimber.DebugTree() }
        bind<PreferencesStore>() with singleton { PreferencesStore(app) }
        bind<ConfigurationProvider>() with singleton { ConfigurationProvider(instance()) }
        bind<UserPermissions>() with singleton { UserPermissions(instance()) }
        bind<ApplicationInfoProvider>() with singleton { ApplicationInfoProvider(app) }
        bind<CampaignInfoSender>() with singleton { CampaignInfoSender(app) }
        bind<PushBehaviour>() with singleton { PushBehaviour() }
        bind<NotificationResources>() with singleton { NotificationResources(app, instance()) }
    }
}
