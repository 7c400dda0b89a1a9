package com.seltetia.community.extension

import io.reactivex.disposables.Disposables
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun co(block: suspend CoroutineScope.() -> Unit): Job {
    // Runs on the main thread in GlobalScope, so it is not cancelled with its caller unless the
    // caller cancels the returned job.
    return GlobalScope.launch(Dispatchers.Main) { block() }
}

/**
 * Cancels the job when bag is disposed, as a screen's bag is at onDestroy.
 */
fun Job.disposedBy(bag: DisposeBag) = bag.add(Disposables.fromAction { cancel() })
