/*
 * Inflates one comment layout and, each time show() runs, places that same view inside a new
 * AlertDialog. The text box is filled from content, with an @mention of atUser in front when one
 * is set. Confirming passes the edited text to listener.
 */
package com.seltetia.community.view

import android.content.Context
import androidx.appcompat.app.AlertDialog
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import com.seltetia.community.R
import com.seltetia.community.model.User

class CommentDialog @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    var listener: CompleteListener? = null
    private var edit: EditText
    private var contentView: View

    var content: String = ""
    var atUser: User? = null

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_comment, this, false)
        edit = this.contentView.findViewById(R.id.edit_comment)
        addView(contentView)
    }

    fun show() {
        // Detach the content view from a previously shown dialog before reusing it
        if (this.contentView.parent != null) {
            val parent = this.contentView.parent
            (parent as ViewGroup).removeView(this.contentView)
        }
        // Each call builds a fresh dialog around the single shared view, so the EditText instance
        // survives between shows.
        AlertDialog.Builder(this@CommentDialog.context).apply {
            setTitle("评论")
            setView(this@CommentDialog.contentView)
            setNegativeButton("取消", null)
            // Only the positive button reports text. Cancel does nothing, and a null listener
            // drops the result.
            setPositiveButton("确定") { _, _ ->
                listener?.onComment(edit.text.toString())
            }
            show()
        }

        // The prefill runs after show() on the already attached view. For example, an atUser named
        // Ann with content "hi" gives "@Ann hi", and setSelection puts the cursor at the end,
        // index 7.
        var content = this.content

        atUser?.let {
            content = "@${it.name} ${this.content}"
        }
        edit.apply {
            setText(content)
            setSelection(content.length)
        }
    }

    interface CompleteListener {
        fun onComment(comment: String)
    }
}
