/*
 * Builds a user-agent string from app and device details collected through a fluent Builder. The
 * setters store values on the Builder, and build() passes the Builder to a private UserAgent
 * constructor. buildUserAgent then reads those fields to produce a readable prefix with app,
 * version, Android OS, device and model. That prefix is followed by a bracketed run of KEY/value;
 * segments. The whole text is filtered character by character before it is returned.
 */
package com.melretec.networkingcore.data

import java.util.Locale

/**
 * Instances come from Builder.build through the private constructor; the public no-arg constructor
 * leaves builder uninitialised.
 */
class UserAgent() {

    private lateinit var builder: Builder

    private constructor(builder: Builder) : this() {
        this.builder = builder
    }

    /**
     * Most fields become KEY/value; segments via formatValue, concatenated inside the brackets in
     * the order listed here, e.g. appName "Shop" gives DCAN/Shop;.
     */
    private fun buildUserAgent(): String {
        val applicationName = formatValue(builder.appName, "DCAN")
        val packageName = formatValue(builder.packageName, "DCPN")
        val appVersionName = formatValue(builder.appVersionName, "DCAV")
        val buildVersion = formatValue(builder.buildVersion.toString(), "DCBV")
        val installationStore = formatValue(builder.installationStore, "DCIS")
        val model = formatValue(builder.model, "DCDV")
        val osName = formatValue(builder.osName, "DCSN")
        val osVersion = formatValue(builder.osVersion, "DCSV")
        val cpuArch = formatValue(builder.cpuArch, "DCCA")
        // Display values bypass formatValue, so this segment is always present; density is rounded
        // to two decimals in US format, e.g. 3.0f, 1080, 2340 gives
        // DCDM/{density=3.00,width=1080,height=2340};.
        val displayMetrics = String.format(Locale.US, "DCDM/{density=%.2f,width=%d,height=%d};",
            builder.displayDensity,
            builder.displayWidth,
            builder.displayHeight)
        val carrier = formatValue(builder.carrier, "DCCR")
        val connectionType = formatValue(builder.connectionMode, "DCCM")
        val locale = formatValue(normaliseLocale(builder.localeOfDevice), "DCLN")
        val udid = formatValue(builder.udid, "DCID")

        val androidVersion =
            String.format(Locale.US, "(Android OS/%s)", builder.androidVersion)
        val brand = String.format(Locale.US, "%s", builder.device)
        val modelName = String.format(Locale.US, "%s", builder.model)

        // The result looks like appName/appVersionName (Android OS/androidVersion) device model
        // [segments], e.g. Shop/1.2 (Android OS/14) brand model [DCAN/Shop;DCPN/...].
        val userAgent = StringBuilder()
        userAgent.append(builder.appName)
            .append("/")
            .append(builder.appVersionName)
            .append(" ")
            .append(androidVersion)
            .append(" ")
            .append(brand)
            .append(" ")
            .append(modelName)
            .append(" ")
            .append("[")
            .append(applicationName)
            .append(packageName)
            .append(appVersionName)
            .append(buildVersion)
            .append(installationStore)
            .append(model)
            .append(osName)
            .append(osVersion)
            .append(cpuArch)
            .append(displayMetrics)
            .append(carrier)
            .append(connectionType)
            .append(locale)
            .append(udid)
            .append("]")

        // Filtering covers the whole string, so control or non-ASCII characters from any input,
        // such as an accented model name, are dropped rather than escaped.
        return removeChar(userAgent.toString())
    }

    private fun normaliseLocale(localeOfDevice: String):String{
        return if (localeOfDevice == "in_ID") "id_ID" else localeOfDevice
    }

    /**
     * A blank value yields an empty string, so its key is left out entirely; otherwise the result
     * is KEY/value;, e.g. ("wifi", "DCCM") gives DCCM/wifi;.
     */
    private fun formatValue(value: String?, key: String): String {
        return if (value == null || value.isNotBlank()) {  String.format(Locale.US,"$key/%s;", value) } else { "" }
    }

    // Keeps only printable ASCII characters and tabs
    private fun removeChar(str: String): String {

        val sb = StringBuilder()

        for (ch in str) {
            val chInt = ch.toInt()
            // Skips code points 0–31 except tab (9), and everything from 127 upward; e.g. "a\nb"
            // becomes "ab".
            if (!(chInt in 0..31 && ch != '\u0009' || chInt >= 127)) {
                sb.append(ch)
            }
        }

        return sb.toString()
    }

    /**
     * Its internal fields are read directly by UserAgent, and each setter returns this same
     * Builder for chaining.
     */
    class Builder {

        /**
         * With these empty defaults, the DCID, DCLN, DCCM and DCCR segments are omitted until a
         * non-blank value is set; osName has no setter here.
         */
        internal var udid: String = ""
        internal var localeOfDevice: String = ""
        internal var osName: String = "Android"
        internal var connectionMode: String = ""
        internal var carrier: String = ""
        internal var displayHeight: Int? = null
        internal var displayWidth: Int? = null
        internal var displayDensity: Float? = null
        internal var cpuArch: String? = null
        internal var osVersion: String? = null
        internal var model: String? = null
        internal var installationStore: String? = null
        internal var buildVersion: Int? = null
        internal var appVersionName: String? = null
        internal var appName: String? = null
        internal var androidVersion: String? = null
        internal var device: String? = null
        internal var packageName: String? = null

        /**
         * Null, blank or the literal text "null" keeps the earlier carrier, so a later bad value
         * never clears a good one; the next three setters follow the same rule without the "null"
         * check.
         */
        fun carrier(str: String?): Builder {
            str?.let {it1->
                if (it1.isNotBlank() && "null" != it1 ){
                    carrier  = it1
                }
            }
            return this
        }

        fun connectionMode(str: String?): Builder {
            str?.let {it1->
                if (it1.isNotBlank()) {
                    connectionMode = it1
                }
            }
            return this
        }

        fun localeOfDevice(str: String?): Builder {
            str?.let {it1 ->
                if (it1.isNotBlank()) {
                    // in_ID is stored as id_ID, and normaliseLocale applies the same mapping again
                    // when the string is built.
                    localeOfDevice = if(it1=="in_ID") "id_ID" else it1
                }
            }
            return this
        }

        fun udid(str: String?): Builder {
            str?.let{it1->
                if (it1.isNotBlank()) {
                    udid = it1
                }
            }
            return this
        }

        /**
         * These setters store whatever they are given, including null, replacing any earlier
         * value.
         */
        fun androidVersion(app: String?): Builder {
            androidVersion = app
            return this
        }

        fun appName(app: String?): Builder {
            appName = app
            return this
        }

        fun appVersionName(app: String?): Builder {
            appVersionName = app
            return this
        }

        /**
         * Each call builds from the current field values, so the Builder can be changed and built
         * again.
         */
        fun build(): String {
            return UserAgent(this).buildUserAgent()
        }

        fun buildVersion(app: Int?): Builder {
            buildVersion = app
            return this
        }

        fun cpuArch(app: String?): Builder {
            cpuArch = app
            return this
        }

        fun device(app: String?): Builder {
            device = app
            return this
        }

        fun displayDensity(app: Float?): Builder {
            displayDensity = app
            return this
        }

        fun displayHeight(app: Int?): Builder {
            displayHeight = app
            return this
        }

        fun displayWidth(app: Int?): Builder {
            displayWidth = app
            return this
        }

        fun installationStore(app: String?): Builder {
            installationStore = app
            return this
        }

        fun model(app: String?): Builder {
            model = app
            return this
        }

        fun osVersion(app: String?): Builder {
            osVersion = app
            return this
        }

        fun packageName(app: String?): Builder {
            packageName = app
            return this
        }

    }
}
