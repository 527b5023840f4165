/*
 * Mutable holder of a session's origin and exit identifiers; it starts at the given defaults and
 * changes only through init and updateExit.
 */
package com.melretec.sftracker.base.session

import com.melretec.core.sftracker.ImpressionIdentifier

internal class SessionRecord (defaultOrigin: ImpressionIdentifier, defaultExit: ImpressionIdentifier) {

    var origin: ImpressionIdentifier = defaultOrigin
        private set

    var exit: ImpressionIdentifier = defaultExit
        private set

    fun init(origin: ImpressionIdentifier, defaultExit: ImpressionIdentifier? = null) {
        this.origin = origin
        // A null defaultExit keeps the previous exit instead of resetting it.
        defaultExit?.let {
            this.exit = it
        }
    }

    fun updateExit(exit: ImpressionIdentifier) {
        this.exit = exit
    }
}
