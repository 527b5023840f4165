// Stand-in for the StreamFully analytics SDK (not available here): it only keeps the user and
// country the app gives it, which the real SDK attaches to the events it sends.
package com.melmerio.streamfully

object StreamFully {

    @Volatile
    var userId: String? = null
        private set

    @Volatile
    var country: String? = null
        private set

    fun setUser(userId: String?) {
        this.userId = userId
    }

    fun setCountry(country: String?) {
        this.country = country
    }
}
