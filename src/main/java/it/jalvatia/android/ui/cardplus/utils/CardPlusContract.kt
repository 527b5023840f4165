package it.jalvatia.android.ui.cardplus.utils

import android.content.Intent
import androidx.annotation.StringRes
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.contract.model.Store

/**
 * The contract to manage CardPlus features
 */
interface CardPlusContract {
    /**
     * Generates [Intent] which opens CardPlus directly on related [Retailer] page
     * @param retailer the retailer with which the CardPlus session has been integrated
     * @param source the screen [ImpressionIdentifier] generating the intent
     * @param store [Store] information if is necessary to add store code into link
     * @return an [Intent] instance, or null if it is not possible to generate the app onelink
     */
    fun getCardPlusIntent(
        retailer: Retailer,
        source: ImpressionIdentifier,
        store: Store? = null
    ): Intent?
    /**
     * Generates the String label for the given [Retailer] object that should appear on the
     * action button
     * @param retailer for which the label should be generated
     * @return the label resource id of the String
     */
    @StringRes
    fun getLabelButton(retailer: Retailer): Int
    /**
     * Generates the deep link to the CardPlus installation
     * @param impressionSource the screen [ImpressionIdentifier] generating the link
     * @return uri representing the deep link to CardPlus onboarding
     */
    fun getOnLinkInstallation(impressionSource: ImpressionIdentifier): String
    /**
     * @param retailer for which the label should be generated
     * @return true if exist a loyalty program for this retailer
     */
    fun hasLoyaltyProgram(retailer: Retailer): Boolean

    /**
     * @return true if CardPlus is installed
     */
    fun isCardPlusInstalled(): Boolean
    /**
     * Open the Wallet page
     * @return [Intent] to open the wallet page
     */
    fun openWalletDL(): Intent?
    /**
     * Creates a view intent for the given uri of the page used to install CardPlus
     * @return the intent launched to open the store
     */
    fun downloadFromGooglePlay(uri: String): Intent
    /**
     * Send requestRetargeting to get retargeting
     * Request is not done if user not accept profiling
     * @param cpOneLinkType type of onelink
     */
    fun requestRetargetingAppsFlyer(cpOneLinkType: CpOneLinkType)

    /**
     * Return if the CardPlus feature flag is enabled
     */
    fun isCardPlusEnabled(): Boolean

    /**
     * Return list of cardPlus loyalty program
     */
    fun getListOfLoyaltyPrograms(): List<String>
}
