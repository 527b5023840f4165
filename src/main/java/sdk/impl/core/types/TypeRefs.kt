/*
 * Concrete TypeReference subclasses for seven of the core bindings; a caller passes one to Kodein
 * to retrieve that type.
 */
package sdk.impl.core.types

import com.melmerio.logstreamer.SFTimber
import org.kodein.di.TypeReference
import sdk.impl.core.domain.config.ConfigurationProvider
import sdk.impl.core.domain.notification.NotificationResources
import sdk.impl.core.domain.permissions.UserPermissions
import sdk.impl.core.domain.prefs.PreferencesStore
import sdk.impl.core.domain.tracking.CampaignInfoSender

// Subclassing keeps the generic type, so Kodein can look up the binding.
class CampaignInfoSenderTypeRef : TypeReference<CampaignInfoSender>()
class ConfigurationProviderTypeRef : TypeReference<ConfigurationProvider>()
/**
 * Resolves the SFTimber binding, which the module fills with a DebugTree.
 */
class LoggerTypeRef : TypeReference<SFTimber>()
class PreferencesStoreTypeRef : TypeReference<PreferencesStore>()
class PushBehaviourTypeRef : TypeReference<PushBehaviour>()
/**
 * Despite its name, this reference resolves NotificationResources.
 */
class SystemNotificationCreatorTypeRef : TypeReference<NotificationResources>()
class UserPermissionsTypeRef : TypeReference<UserPermissions>()
