/*
 * Holds the process-wide Room database, which initDataAccess must set before anything reads db, or
 * the lateinit read throws.
 */
package it.jalvatia.dataaccess

import android.content.Context
import android.content.SharedPreferences

object DataAccess {

    internal lateinit var db: AppRoomDatabase

    fun initDataAccess(
        applicationContext: Context,
        locationSharedPreferences: SharedPreferences
    ) {
        db = AppRoomDatabase.getInstance(applicationContext, locationSharedPreferences)
    }
}
