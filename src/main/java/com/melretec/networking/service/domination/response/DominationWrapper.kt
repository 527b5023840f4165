/*
 * Gson model that reads the JSON key "Domination" into one DominationDTO.
 */
package com.melretec.networking.service.domination.response

import com.google.gson.annotations.SerializedName

data class DominationWrapper (
    @SerializedName("Domination")
    var domination: DominationDTO
)
