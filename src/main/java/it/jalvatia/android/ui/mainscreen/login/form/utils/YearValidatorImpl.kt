package it.jalvatia.android.ui.mainscreen.login.form.utils

import java.util.Calendar

/**
 * A year of birth is valid from [MAX_AGE] years ago up to the current year of [calendar].
 */
class YearValidatorImpl(private val calendar: Calendar) : YearValidator {

    override fun isValid(year: Int): Boolean {
        val currentYear = calendar.get(Calendar.YEAR)
        return year in (currentYear - MAX_AGE)..currentYear
    }

    private companion object {
        const val MAX_AGE = 100
    }
}
