package com.melretec.networking.coroutines.service.tracking_url

/**
 * Calls the tracking URLs of campaigns. The app calls none of its queries yet, so it has no members.
 */
interface TrackingUrlServiceDao
