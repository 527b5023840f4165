/*
 * An enum with one constant, Ita, and nothing else.
 */
package unnamed

enum class CountriesApiCode { Ita }
