/*
 * Adds this disposable to bag, so it is disposed when the bag is.
 */
package com.seltetia.community.extension

import io.reactivex.disposables.Disposable

fun Disposable.disposedBy(bag: DisposeBag) = bag.add(this)
