package com.melretec.sftracker.base.adapter

/**
 * An adapter whose sends complete later; it reports each result through the onCompleted callback
 * given with the event.
 */
interface AsyncSdkAdapter : SdkAdapter
