package com.melretec.sftracker.dvc.utils.ext

import java.util.concurrent.TimeUnit

/**
 * This number of seconds in milliseconds: 3 gives 3000.
 */
fun Int.toMillisecond(): Long = TimeUnit.SECONDS.toMillis(toLong())
