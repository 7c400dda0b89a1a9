/*
 * Runs a block on a new thread, optionally after sleeping the given milliseconds on that thread.
 */
package com.seltetia.community.utils

fun thread(block: () -> Unit) { kotlin.concurrent.thread { block() } }

fun threadAfter(millis: Long, block: () -> Unit) { kotlin.concurrent.thread { Thread.sleep(millis); block() }}
