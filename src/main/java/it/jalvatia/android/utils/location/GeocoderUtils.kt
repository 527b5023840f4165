/*
 * Picks one place label from address parts for display.
 */
package it.jalvatia.android.utils.location

object GeocoderUtils {
    @JvmStatic
    fun getDisplayText(locality: String?,
                       subAdminArea: String?,
                       adminArea: String?,
                       defaultText: String?,
                       includeAdminArea: Boolean) : String {
        // The order is "locality adminArea" when both are present and includeAdminArea is true,
        // then locality, adminArea, subAdminArea, defaultText, then "". For example, locality A,
        // adminArea B and a false flag give "A".
        return if(!locality.isNullOrEmpty() && includeAdminArea && !adminArea.isNullOrEmpty()) {
            "$locality $adminArea"
        } else if(!locality.isNullOrEmpty()){
            locality
        } else if(!adminArea.isNullOrEmpty()) {
            adminArea
        } else if(!subAdminArea.isNullOrEmpty()) {
            subAdminArea
        } else {
            defaultText ?: ""
        }
    }
}
