package com.seltetia.community.bundles.search.ui

/**
 * 搜索模块内的UI状态
 */
enum class SearchState(val rawValue: Int) {
    /**
     * rawValue gives each state a fixed integer, 0 to 2.
     */
    EMPTY(0), // 初始状态
    INPUTTING(1), // 输入中
    RESULT(2) // 已显示结果
}
