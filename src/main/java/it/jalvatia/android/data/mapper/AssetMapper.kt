package it.jalvatia.android.data.mapper

import com.melretec.networking.service.assets.response.AssetDTO
import it.jalvatia.android.addon.contract.model.AssetHeroImage

/**
 * The asset's image, opening its link on tap when it has one.
 */
fun AssetDTO.toAssetHeroImage(): AssetHeroImage =
    AssetHeroImage(
        imageUrl = url,
        urlOnClick = link?.takeIf { it.isNotEmpty() }
    )
