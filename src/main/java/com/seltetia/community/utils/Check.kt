/*
 * Runs a block for only one outcome of a fixed condition; both methods return this, so passed and
 * otherwise chain, and null blocks are skipped.
 */
package com.seltetia.community.utils

class Check(private val isPassed: Boolean) : Checking {

    override fun passed(block: (() -> Unit)?): Check {
        if (isPassed && block != null) {
            block()
        }

        return this
    }

    override fun otherwise(block: (() -> Unit)?): Check {
        if (!isPassed && block != null) {
            block()
        }

        return this
    }
}
