package it.jalvatia.android.ui.mainscreen.sequentialevent

/**
 * ShoppingListModule provides it to SequentialController; nothing in the app calls a member of it
 * yet.
 */
class ShoppingListItemExpiringImpl
