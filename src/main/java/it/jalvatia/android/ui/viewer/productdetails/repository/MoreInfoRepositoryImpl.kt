package it.jalvatia.android.ui.viewer.productdetails.repository

import com.melretec.networking.service.retailer.RetailerServiceDao
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.retailer.contract.model.MoreInfoCta
import it.jalvatia.android.retailer.contract.model.MoreInfoValue

/**
 * Reads the box from the retailer's settings (more_info). The box is hidden when the retailer
 * can't be read or gives no title and description; its call button shows only when the retailer
 * asks for it and there is a phone to call.
 */
class MoreInfoRepositoryImpl(
    private val retailerServiceDaoProvider: () -> RetailerServiceDao = {
        ApiOrchestratorProvider.apiOrchestration.retailerServiceDao
    }
) : MoreInfoRepository {

    override suspend fun fetchMoreInfo(retailerId: Int, phone: String?): MoreInfoValue {
        val moreInfo = retailerServiceDaoProvider().getRetailer(retailerId).getOrNull()?.moreInfo
            ?: return MoreInfoValue.Hide
        val title = moreInfo.title
        val description = moreInfo.description
        if (title.isNullOrEmpty() || description.isNullOrEmpty()) {
            return MoreInfoValue.Hide
        }
        val cta = if (moreInfo.showCta && !phone.isNullOrEmpty()) {
            MoreInfoCta.CanShow(phone)
        } else {
            MoreInfoCta.NotShow
        }
        return MoreInfoValue.Show(title, description, cta)
    }
}
