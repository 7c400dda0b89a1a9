package com.seltetia.community.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun co(block: suspend CoroutineScope.() -> Unit) {
    // Runs on the main thread in GlobalScope, so it is not cancelled with its caller.
    GlobalScope.launch(Dispatchers.Main) { block() }
}
