/*
 * Shows a comment-style input in an AlertDialog. show() moves the inflated contentView into a new
 * dialog titled title, and the confirm button passes the typed text to listener. After the dialog
 * appears, the field is filled with content, or with "@name " plus content when atUser is set. The
 * cursor then goes to the end and the keyboard opens.
 */
package com.seltetia.community.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.seltetia.community.R
import com.seltetia.community.model.User
import com.seltetia.community.utils.showKeyboard

class EditableDialog @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    interface CompleteListener {
        fun onConfirm(content: String)
    }

    private var contentView: View
    private var edit: EditText

    var title: String = "评论"
    var content: String = ""
    var listener: CompleteListener? = null
    var atUser: User? = null

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_comment, this, false)
        edit = contentView.findViewById(R.id.edit_comment)
        addView(contentView)
    }

    fun show() {
        // A view can have only one parent, so it is detached from this layout or from an earlier
        // dialog first.
        if (contentView.parent != null) {
            (contentView.parent as ViewGroup).removeView(contentView)
        }

        val builder = AlertDialog.Builder(context).run {
            setTitle(title)
            setView(contentView)
            setNegativeButton("取消", null)
            setPositiveButton("确定", { dialog, _ ->
                listener?.onConfirm(edit.text.toString())
            })
            this
        }
        builder.show()

        var text = content
        atUser?.run {
            // For a user named Ann and content "hi", the field becomes "@Ann hi".
            text = "@$name ${this@EditableDialog.content}"
        }
        edit.setText(text)
        // Puts the cursor after the last character so typing continues the prefilled text.
        edit.setSelection(text.length)
        edit.showKeyboard()
    }
}
