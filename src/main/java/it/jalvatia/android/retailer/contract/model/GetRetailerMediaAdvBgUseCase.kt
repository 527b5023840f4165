package it.jalvatia.android.retailer.contract.model

/**
 * The address of the background image a retailer's retail media pages show at [AdvBgPosition];
 * a failed result when there is none or it could not be read.
 */
interface GetRetailerMediaAdvBgUseCase {
    suspend fun getBackground(retailerId: Int, position: AdvBgPosition): Result<String>
}
