/*
 * Supplies the GdprPermissionDao through which callers reach stored GDPR permissions.
 */
package it.jalvatia.dataaccess.entity.gdpr.permission

interface GdprDaoFactory {
    val gdprPermissionDao: GdprPermissionDao
}
