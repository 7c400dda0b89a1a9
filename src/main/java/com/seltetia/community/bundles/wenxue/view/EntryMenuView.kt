/*
 * Builds a horizontal strip of entry buttons. The init block fixes the orientation, padding and
 * white background once. Each call to setEntries then rebuilds the children: it inflates one
 * wenxue_entry_item per EntryModel, gives it an equal share of the width, loads its icon with
 * Glide, sets its title, and sends a tap to that entry's url through Navigation.to.
 */
package com.seltetia.community.bundles.wenxue.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.seltetia.community.R
import com.seltetia.community.bundles.wenxue.data.EntryModel
import com.seltetia.community.utils.Navigation
import de.hdodenhof.circleimageview.CircleImageView

class EntryMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        val edgeVerticalMargin = context.resources.getDimensionPixelSize(R.dimen.edge_vertical_margin)
        val horizontalMargin = context.resources.getDimensionPixelSize(R.dimen.horizontal_margin)
        setPadding(horizontalMargin, edgeVerticalMargin, horizontalMargin, edgeVerticalMargin)
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
    }

    fun setEntries(entries: List<EntryModel>) {
        // Clears the previous items so that a repeated call replaces the menu instead of appending
        // to it; an empty list leaves the strip blank.
        removeAllViews()
        entries.forEach {
            // Inflated with no parent, so the item gets no layout params from its root and they
            // are set explicitly below.
            val itemView = LinearLayout.inflate(context, R.layout.wenxue_entry_item, null)
            val iconView = itemView.findViewById<CircleImageView>(R.id.entry_icon)
            val textView = itemView.findViewById<TextView>(R.id.entry_text)

            // Giving every child a MATCH_PARENT width and a weight of 1 in a horizontal layout
            // splits the width evenly. With 4 entries, each starts at the full width W, the excess
            // is W − 4W = −3W, and each child ends at W − 3W/4 = W/4.
            itemView.layoutParams = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                weight = 1F
            }

            Glide.with(context).load(it.iconUrl).into(iconView)
            textView.text = it.title
            addView(itemView)

            // The handler's own parameter is ignored; it refers to the EntryModel captured from
            // the surrounding forEach.
            itemView.setOnClickListener { _ ->
                Navigation.to(it.url)
            }
        }
    }
}
