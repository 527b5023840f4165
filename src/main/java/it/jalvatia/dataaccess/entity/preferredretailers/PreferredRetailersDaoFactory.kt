/*
 * Supplies the PreferredRetailersDao so callers never touch Room directly.
 */
package it.jalvatia.dataaccess.entity.preferredretailers

interface PreferredRetailersDaoFactory {
    fun getPreferredRetailersDao(): PreferredRetailersDao
}
