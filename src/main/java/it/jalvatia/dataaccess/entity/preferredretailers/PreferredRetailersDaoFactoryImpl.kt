/*
 * Builds the wrapped DAO from the shared Room database.
 */
package it.jalvatia.dataaccess.entity.preferredretailers

import it.jalvatia.dataaccess.DataAccess

/**
 * Reads DataAccess.db, so DataAccess.initDataAccess must have run.
 */
class PreferredRetailersDaoFactoryImpl : PreferredRetailersDaoFactory {
    /**
     * Each call creates a new PreferredRetailersDaoImpl around DataAccess.db's Room DAO.
     */
    override fun getPreferredRetailersDao(): PreferredRetailersDao =
        PreferredRetailersDaoImpl(DataAccess.db.preferredRetailersDao())
}
