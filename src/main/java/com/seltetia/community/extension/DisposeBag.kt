/*
 * Collects disposables and disposes every added item when dispose is called; the list is kept
 * afterwards.
 */
package com.seltetia.community.extension

import io.reactivex.disposables.Disposable

class DisposeBag {

    private val disposableList = arrayListOf<Disposable>()

    fun add(item: Disposable) {
        disposableList.add(item)
    }

    fun dispose() = disposableList.forEach {
        it.dispose()
    }
}
