/*
 * Enumerates the states a task can be in, with an empty companion usable for extensions.
 */
package com.raltatia.sdk.domain.task

enum class TaskState {
    WAITING_FOR_TRIGGERS,
    READY,
    STARTED,
    COMPLETED,
    STOPPED,
    UNSCHEDULED,
    ERROR;

    companion object
}
