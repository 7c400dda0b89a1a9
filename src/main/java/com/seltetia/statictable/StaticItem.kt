/*
 * Describes one table row; type selects its layout, onClick its own tap action.
 */
package com.seltetia.statictable

data class StaticItem(
    val title: String,
    val value: String? = null,
    val showAccessory: Boolean = true,
    val type: Type = Type.NORMAL,
    val onClick: (() -> Unit)? = null
) {
    enum class Type {
        NORMAL,
        MULTILINE
    }
}
