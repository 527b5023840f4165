package it.jalvatia.android.ui.splashsequantial

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What init learned about the user's GDPR answers: the version of the privacy policy in force, and
 * which consent steps have to be shown.
 */
@Parcelize
data class GdprConfigurationData(
    val privacyPolicyVersion: String,
    val isFirstInstallation: Boolean,
    val showPrivacyPolicy: Boolean,
    val showProfilation: Boolean,
) : Parcelable
