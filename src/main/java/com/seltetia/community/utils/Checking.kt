package com.seltetia.community.utils

/**
 * The result of a check: passed runs its block when the check passed, otherwise when it failed.
 */
interface Checking {
    fun passed(block: (() -> Unit)?): Checking

    fun otherwise(block: (() -> Unit)?): Checking
}
