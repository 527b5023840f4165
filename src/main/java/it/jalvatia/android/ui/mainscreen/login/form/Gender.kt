/*
 * Gender choices, each with a list position and a stored value.
 */
package it.jalvatia.android.ui.mainscreen.login.form

enum class Gender(val index: Int, val value: String) {
    MALE(0, "male"),
    FEMALE(1, "female"),
    OTHER(2, "");
}
