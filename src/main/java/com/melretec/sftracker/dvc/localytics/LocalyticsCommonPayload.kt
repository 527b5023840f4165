package com.melretec.sftracker.dvc.localytics

import com.melretec.sftracker.base.session.getLocalyticsNameOrDefault
import com.melretec.sftracker.base.session.payload.CommonPayload

/**
 * The origin and exit attributes every Localytics impression carries.
 */
fun CommonPayload.extractLocalyticsCommonPayload(): Map<String, String> = mapOf(
    "Origin" to origin.getLocalyticsNameOrDefault(),
    "Exit" to exit.getLocalyticsNameOrDefault()
)
