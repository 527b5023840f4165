/*
 * Assembles a query URL from optional parameters collected by a fluent Builder. Setters store each
 * parameter already formatted as key=value. build() then hands the builder to a private
 * OnelinkProvider, which joins the stored pairs onto baseUrl/appId in a fixed order, whatever
 * order the setters were called in. The constructor is private, so instances only exist inside
 * build().
 */
package it.jalvatia.android.data.remote

class OnelinkProvider private constructor(private var builder: Builder) {

    class Builder {
        /**
         * baseUrl and appId hold raw values. Every other field holds a preformatted key=value pair
         * or null, and buildUrl skips the nulls.
         */
        internal var baseUrl: String? = null
        internal var appId: String? = null
        internal var mediaSource: String? = null
        internal var campaign: String? = null
        internal var isRetargeting: String? = null
        internal var advertisingId: String? = null
        internal var afDp: String? = null
        internal var afWebDp: String? = null
        internal var afAndroidUrl: String? = null
        internal var afiOSUrl: String? = null
        internal var afSub1: String? = null
        internal var afSub2: String? = null
        internal var afSub3: String? = null
        internal var afClickLookBack: String? = null

        /**
         * Each call builds a fresh URL from the builder's current fields, so one builder can be
         * changed and built again.
         */
        fun build(): String {
            return OnelinkProvider(this).buildUrl()
        }

        /**
         * Passing null here, as in the other formatted setters, clears any earlier value. appId
         * and baseUrl instead keep their previous value when given null.
         */
        fun campaign(campaign: String?): Builder {
            this.campaign = formatParam("c", campaign)
            return this
        }

        fun isRetargeting(isRetargeting: Boolean?): Builder {
            this.isRetargeting = formatParam("is_retargeting", isRetargeting)
            return this
        }

        fun advertisingId(advertisingId: String?): Builder {
            this.advertisingId = formatParam("advertising_id", advertisingId)
            return this
        }

        fun afDp(afDp: String?): Builder {
            this.afDp = formatParam("af_dp", afDp)
            return this
        }

        fun afWebDp(afWebDp: String?): Builder {
            this.afWebDp = formatParam("af_web_dp", afWebDp)
            return this
        }

        fun afAndroidUrl(afAndroidUrl: String?): Builder {
            this.afAndroidUrl = formatParam("af_android_url", afAndroidUrl)
            return this
        }

        fun afiOSUrl(afiOSUrl: String?): Builder {
            this.afiOSUrl = formatParam("af_ios_url", afiOSUrl)
            return this
        }

        fun afSub1(afSub1: Int?): Builder {
            this.afSub1 = formatParam("af_sub1", afSub1)
            return this
        }

        fun afSub2(afSub2: Int?): Builder {
            this.afSub2 = formatParam("af_sub2", afSub2)
            return this
        }

        fun afSub3(afSub3: String?): Builder {
            this.afSub3 = formatParam("af_sub3", afSub3)
            return this
        }

        fun afClickLookBack(clickLookBack: Int?): Builder {
            this.afClickLookBack = formatParam("af_click_lookback", clickLookBack)
            return this
        }

        fun mediaSource(pid: String?): Builder {
            this.mediaSource = formatParam("pid", pid)
            return this
        }

        private fun formatParam(key: String, value: Any?): String? {
            // The string template calls toString, so Int 7 for af_sub1 gives af_sub1=7 and Boolean
            // true gives is_retargeting=true.
            return value?.let { "$key=$it" }
        }

        fun appId(appId: String?): Builder {
            if (appId != null) {
                this.appId = appId
            }
            return this
        }

        fun baseUrl(baseUrl: String?): Builder {
            if (baseUrl != null) {
                this.baseUrl = baseUrl
            }
            return this
        }
    }

    private fun buildUrl(): String {
        // Both baseUrl and appId are required, otherwise the result is an empty string. With base
        // B, app id A and only campaign mgm set, the output is B/A?&c=mgm, because every present
        // parameter, the first one included, is prefixed with an ampersand.
        return if (builder.baseUrl != null && builder.appId != null) {
            (builder.baseUrl.plus("/" + builder.appId.toString() + "?")
                + prefixWithAmpersand(builder.mediaSource)
                + prefixWithAmpersand(builder.campaign)
                + prefixWithAmpersand(builder.isRetargeting)
                + prefixWithAmpersand(builder.advertisingId)
                + prefixWithAmpersand(builder.afDp)
                + prefixWithAmpersand(builder.afWebDp)
                + prefixWithAmpersand(builder.afAndroidUrl)
                + prefixWithAmpersand(builder.afiOSUrl)
                + prefixWithAmpersand(builder.afSub1)
                + prefixWithAmpersand(builder.afSub2)
                + prefixWithAmpersand(builder.afSub3)
                + prefixWithAmpersand(builder.afClickLookBack))
        } else ""
    }

    /**
     * Absent parameters contribute an empty string, so unset fields add nothing to the URL.
     */
    private fun prefixWithAmpersand(value: String?): String {
        return value?.let { "&$it" } ?: ""
    }

    companion object {
        /**
         * Values meant for campaign(). ACTIVE_PRODUCT_CAMPAIGN is the one used for the viewer's
         * product share link.
         */
        const val INVITE_FRIENDS = "mgm"
        const val ACTIVE_PRODUCT_CAMPAIGN = "shared-active-product"
    }
}
