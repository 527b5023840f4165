package com.melretec.sftracker.dvc.registration.processor

import com.melretec.sftracker.dvc.registration.RegistrationImpressionPayload

/**
 * The registration attributes of an impression; type and categories are left out until the
 * registration completes.
 */
internal fun RegistrationImpressionPayload.registrationPayload(): Map<String, String> =
    listOfNotNull(
        "Registration Step" to registrationStep.value,
        registrationType?.let { "Registration Type" to it.value },
        "Error Occurred" to if (errorOccurred) "Yes" else "No",
        chosenCategories?.let { "Chosen Categories" to it.joinToString(",") }
    ).toMap()
