package it.jalvatia.android.ui.mainscreen.addons

/**
 * Places the addons inside a flyer grid of [columns] columns. AddonsModule builds it with the
 * NumberOfColumns binding; the content repositories that place addons take it from there.
 */
class AddonsPositionLogic(val columns: Int)
