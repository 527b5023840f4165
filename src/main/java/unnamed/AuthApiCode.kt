/*
 * An enum with a single constant, Ita, and no members.
 */
package unnamed

enum class AuthApiCode { Ita }
