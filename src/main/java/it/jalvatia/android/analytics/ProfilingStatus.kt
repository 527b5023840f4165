package it.jalvatia.android.analytics

/**
 * The profiling answer ClientIDRepositoryUpdateHandler last saw: UNKNOW before any update, START
 * while no answer is recorded.
 */
enum class ProfilingStatus {
    UNKNOW,
    START,
    GRANTED,
    DENIED
}
