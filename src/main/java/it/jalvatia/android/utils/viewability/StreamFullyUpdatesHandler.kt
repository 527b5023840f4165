/*
 * Wraps the stream-fully proxy as a Commander, so running the command simply asks the proxy to
 * update the user and country.
 */
package it.jalvatia.android.utils.viewability

import it.jalvatia.android.analytics.streamfully.StreamFullyProxy
import it.jalvatia.android.utils.Commander

class StreamFullyUpdatesHandler (
  private val proxy: StreamFullyProxy = StreamFullyProxy.get()
) : Commander {

  override suspend fun execute() {
    updateStreamFullyUserAndCountry()
  }


  fun updateStreamFullyUserAndCountry() {
    proxy.updateStreamFullyUserAndCountry()
  }

}
