package it.jalvatia.android.data.model.identities

/**
 * Where the data of a [DCUser] comes from; description is the value the user keeps.
 */
enum class UserSource(val description: String) {
    UNKNOWN("unknown"),
    FACEBOOK("facebook"),
    FORM("form");

    companion object {
        /**
         * An absent or unknown description is [UNKNOWN].
         */
        fun fromName(description: String?): UserSource =
            values().firstOrNull { it.description == description } ?: UNKNOWN
    }
}

/**
 * What the user is doing with their data; description is the value the user keeps.
 */
enum class UserAction(val description: String) {
    REGISTER("register")
}
