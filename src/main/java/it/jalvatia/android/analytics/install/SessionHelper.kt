/*
 * Holds the current session's traffic source and raw query parameters as process-wide state in a
 * singleton. Each init call first resets to utm_source "direct" with no parameters. Then, for a
 * non-empty query, it stores the query encoded by WsUtils and the utm_source parsed from it.
 */
package it.jalvatia.android.analytics.install

import android.net.Uri
import it.jalvatia.android.data.remote.WsUtils

object SessionHelper {

    private fun parseQuery(encodedQuery: String): Map<String, String> {
        val queryPairs: LinkedHashMap<String, String> = LinkedHashMap<String, String>()
        if(encodedQuery.isEmpty()) {
            return queryPairs
        }
        val pairs = encodedQuery.split("&")
        for (pair in pairs) {
            // Splitting on every "=" means "a=b=c" keeps only "b", and a key seen twice keeps its
            // last value.
            val idx: List<String> = pair.split("=")
            if(idx.size == 1) {
                queryPairs[idx[0]] = ""
            }else{
                queryPairs[idx[0]] = idx[1]
            }
        }
        return queryPairs
    }

    private fun extractUtmSource(encodedQueryString: String): String {
        val params = parseQuery(encodedQueryString)
        // A query without utm_source, such as "x=1", gives "direct", while "utm_source=" gives "".
        return params["utm_source"] ?: "direct"
    }

    @JvmStatic
    var utmSource: String = "direct"
        private set

    @JvmStatic
    var unknownParameters: String = ""
        private set

    private fun setSessionFromQuery(encodedQuery: String){
        unknownParameters = WsUtils.encodeUrlParams(encodedQuery)
        utmSource = extractUtmSource(encodedQuery)
    }

    private fun resetSession(){
        utmSource = "direct"
        unknownParameters = ""
    }

    fun initSessionFromString(encodedQuery: String) {
        resetSession()
        if(encodedQuery.isEmpty()){
            return
        }
        setSessionFromQuery(encodedQuery)
    }
    fun initSessionFromUri(uri: Uri?) {
        resetSession()
        // A null Uri or a null query leaves the reset defaults in place.
        uri?.encodedQuery?.let {
            if(it.isEmpty()){
                return
            }
            setSessionFromQuery(it)
        }
    }
}
