package com.melretec.sftracker.dvc.adapter

import com.melretec.sftracker.base.adapter.providers.ShoppingProcessorAdapter
import com.melretec.sftracker.base.adapter.providers.ViewerProcessorAdapter

/**
 * All the adapters of this app's tracking, Facebook included.
 */
interface DvcAdapter : ShoppingProcessorAdapter, ViewerProcessorAdapter {
    val facebookAdapter: FacebookAdapter?
}
