/*
 * Host names accepted for deep links: one per country, older hosts for Mexico and Brazil, and a
 * shared default host.
 */
package it.jalvatia.android.ui.launchers.deeplinks

enum class DeeplinkDomain(val value: String) {
    ITA("jalvatia.it"),
    MEX("melmerio.mx"),
    MEX_OLD("dondelocompro.mx"),
    BRA("melmerio.com.br"),
    BRA_OLD("aondeconvem.com.br"),
    FRA("melmerio.fr"),
    AUS("melmerio.com.au"),
    NZL("melmerio.co.nz"),
    DEFAULT("melmerio.com")
}
