package com.melretec.location.position.repository

import android.content.Context

/**
 * Holds the one [PositionRepository] of the process. The first call with a context creates it
 * (the app does so when it sets up PositionCore); later callers read it without one.
 */
object RepositoryFactory {

    @Volatile
    private var positionRepository: PositionRepository? = null

    fun getPositionRepository(context: Context): PositionRepository =
        positionRepository ?: synchronized(this) {
            positionRepository ?: PositionRepositoryImpl(
                context.applicationContext.getSharedPreferences(
                    PositionRepositoryImpl.PREFERENCES_NAME,
                    Context.MODE_PRIVATE
                )
            ).also { positionRepository = it }
        }

    fun getPositionRepository(): PositionRepository =
        checkNotNull(positionRepository) { "The position repository is created with getPositionRepository(context) first" }
}
