package com.melretec.networking.service.splunk

/**
 * A log that needs the mobile user id was not sent because there is none yet.
 */
class MuidNullException(message: String) : Exception(message)
