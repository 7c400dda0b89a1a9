/*
 * Shows a section title as an Epoxy model and sizes the header row: a set height overrides the
 * current layout height, while a null height resets the row to full width and content height.
 */
package com.seltetia.community.bundles.wenxue.view

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.seltetia.community.R
import com.seltetia.community.utils.KotlinEpoxyHolder
import android.widget.TextView

@EpoxyModelClass
abstract class SectionHeaderView : EpoxyModelWithHolder<SectionHeaderView.Holder>() {

    @EpoxyAttribute var title: String = ""
    @EpoxyAttribute var height: Int? = null

    override fun bind(holder: Holder) {
        holder.titleView.text = title

        if (height != null) {
            // Mutates the existing params object, so other fields such as width stay as they were.
            val params = holder.view.layoutParams
            params.height = height!!
        } else {
            holder.view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    class Holder : KotlinEpoxyHolder() {
        val titleView: TextView by bind(R.id.text_title)
    }

}
