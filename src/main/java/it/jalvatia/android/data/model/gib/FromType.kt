package it.jalvatia.android.data.model.gib

/**
 * Where a gib comes from: a domination, a sponsored (premium) search result, or a plain result.
 */
enum class FromType {
    Domination, Sponsored, Standard;

    fun isDomination(): Boolean = this == Domination

    fun isSponsored(): Boolean = this == Sponsored
}
