/*
 * Holds one encoded string constant, visible only inside this module.
 */
package it.jalvatia.android.utils.location.utils

internal val encodedLocationValue: String = "QUl6YVN5QUpsdVE1SjlXZ0NrUC13bk1ldi1aR25xMW0xYlNTaDNn"
