package it.jalvatia.android.ui.base.activity.web

/**
 * Web view for the pages a flyer product links to (its "more info" and discover buttons): the url
 * in [EXTRA_URL].
 */
class TagWebViewActivity : BaseWebViewActivity()
