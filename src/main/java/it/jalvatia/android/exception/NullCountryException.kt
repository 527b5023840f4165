/*
 * Exception that always carries the fixed message "Country is Null".
 */
package it.jalvatia.android.exception

class NullCountryException : Exception("Country is Null")
