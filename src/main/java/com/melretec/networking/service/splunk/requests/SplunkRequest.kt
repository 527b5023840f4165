package com.melretec.networking.service.splunk.requests

/**
 * The fields of one log, sent as a JSON object whose keys are the parameters' values.
 */
class SplunkRequest(val parameters: Map<Parameter, String>) {

    /**
     * A field of a log.
     */
    interface Parameter {
        /**
         * The field name sent.
         */
        val value: String
    }
}
