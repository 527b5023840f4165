package it.jalvatia.android.cmp.handler

interface CmpHandler {
    /**
     * Whether the consent banner still has to be answered.
     */
    fun shouldShowCmp(): Boolean
}
