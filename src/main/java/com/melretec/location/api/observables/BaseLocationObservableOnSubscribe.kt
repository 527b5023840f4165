/*
 * Passes LocationServices.API as the API to BaseObservableOnSubscribe, so each subclass connects
 * to the location services API with its given context and provider.
 */
package com.melretec.location.api.observables

import com.melretec.location.api.LocationObservableContext
import com.melretec.location.api.client.LocationApiProvider
import com.google.android.gms.location.LocationServices

internal abstract class BaseLocationObservableOnSubscribe<T> protected constructor(
  observableContext: LocationObservableContext,
  apiProvider: LocationApiProvider
) : BaseObservableOnSubscribe<T>(observableContext, apiProvider, LocationServices.API)
