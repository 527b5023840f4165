package it.jalvatia.android.utils.remoteconfig

import com.google.gson.Gson
import com.melretec.common.remoteconfig.BaseRemoteConfig
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapperImpl

/**
 * Reads the leave-review feature settings. A blank value or a read or parse failure gives the
 * defaults, with the feature off.
 */
class LeaveReviewRemoteConfig(
    private val firebase: FirebaseRemoteConfigInstanceWrapper = FirebaseRemoteConfigInstanceWrapperImpl()
) : BaseRemoteConfig<LeaveReviewConfigData>() {

    override fun getRemoteConfig(): LeaveReviewConfigData {
        return try {
            val data = firebase.getInstance().getString(LEAVE_REVIEW_CONFIG)
            if (data.isEmpty()) LeaveReviewConfigData()
            else Gson().fromJson(data, LeaveReviewConfigData::class.java) ?: LeaveReviewConfigData()
        } catch (e: Exception) {
            getDefaultValues().getValue(LEAVE_REVIEW_CONFIG)
        }
    }

    override fun getDefaultValues(): Map<String, LeaveReviewConfigData> =
        mapOf(LEAVE_REVIEW_CONFIG to LeaveReviewConfigData())

    companion object {
        const val LEAVE_REVIEW_CONFIG = "leave_review_config"
    }
}

/**
 * isEnabled turns the banner on; dismissSessionDuration is the number of sessions after a dismiss
 * before it shows again; feedbackMaxLength bounds the feedback text.
 */
data class LeaveReviewConfigData(
    val isEnabled: Boolean = false,
    val dismissSessionDuration: Int = 3,
    val feedbackMaxLength: Int = 500
)
