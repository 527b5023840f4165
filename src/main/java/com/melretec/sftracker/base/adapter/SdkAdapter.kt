package com.melretec.sftracker.base.adapter

/**
 * An adapter over one tracking SDK or service.
 */
interface SdkAdapter
