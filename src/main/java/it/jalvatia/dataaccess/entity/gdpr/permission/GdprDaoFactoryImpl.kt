package it.jalvatia.dataaccess.entity.gdpr.permission

import it.jalvatia.dataaccess.DataAccess

/**
 * Reads DataAccess.db, so DataAccess.initDataAccess must have run.
 */
class GdprDaoFactoryImpl : GdprDaoFactory {
    override val gdprPermissionDao: GdprPermissionDao
        get() = GdprPermissionDaoImpl(DataAccess.db.gdprPermissionDao())
}
