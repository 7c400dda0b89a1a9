/*
 * Shows one user cell. When a user is set, it shows that user's avatar loaded with Glide and the
 * user's name. When no user is set, it shows a Lottie animation and a placeholder name.
 * onViewCreated looks up the child views from contentView and draws the current user, and after
 * that the user setter redraws on each change. The two avatar views switch between VISIBLE and
 * INVISIBLE so that only one of them shows at a time.
 */
package com.seltetia.community.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.seltetia.community.R
import com.seltetia.community.databinding.FragmentUserCellBinding
import com.seltetia.community.model.User
import de.hdodenhof.circleimageview.CircleImageView

/**
 * A simple [Fragment] subclass.
 */
class UserCellFragment : BaseFragment() {

    override val layout: Int = R.layout.fragment_user_cell
    override val binding: FragmentUserCellBinding by viewBinding(CreateMethod.INFLATE)
    private var animateAvatar: LottieAnimationView? = null
    private var avatarView: CircleImageView? = null
    private var cellContainer: ViewGroup? = null
    private var nameView: TextView? = null

    var onClickListener: View.OnClickListener? = null
        set(value) {
            cellContainer?.setOnClickListener(value)
        }

    var user: User? = null
        set(value) {
            field = value
            // Redraws at once while the view exists; before that, onViewCreated applies the user.
            if (view != null) updateView()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        avatarView = contentView!!.findViewById(R.id.img_avatar)
        animateAvatar = contentView!!.findViewById(R.id.lottie_avatar)
        nameView = contentView!!.findViewById(R.id.text_name)
        cellContainer = contentView!!.findViewById(R.id.cell_container)

        updateView()
    }

    private fun updateView() {
        if (user == null) {
            updateAnimateAvatar(true)
            updateAvatar(false)
        } else {
            updateAnimateAvatar(false)
            updateAvatar(true)
        }
        // Without a user, the name falls back to a fixed placeholder label.
        nameView?.text = user?.name ?: "未登录"
    }

    private fun updateAnimateAvatar(isDisplay: Boolean) {
        if (animateAvatar == null) {
            return
        }
        if (isDisplay) {
            // Resumes the animation only when it is not already running.
            if (!animateAvatar!!.isAnimating) {
                animateAvatar?.resumeAnimation()
            }
            animateAvatar?.visibility = View.VISIBLE
        } else {
            // Hides the animation first, then pauses it if it is running, so it does not keep
            // playing behind the real avatar.
            animateAvatar?.visibility = View.INVISIBLE
            if (animateAvatar!!.isAnimating) {
                animateAvatar?.pauseAnimation()
            }
        }
    }

    private fun updateAvatar(isDisplay: Boolean) {
        if (isDisplay) {
            avatarView?.visibility = View.VISIBLE
        } else {
            avatarView?.visibility = View.INVISIBLE
        }

        // Loads user?.avatar in both cases. avatarView!! needs the view that onViewCreated found.
        Glide.with(requireContext())
            .load(user?.avatar)
            .into(avatarView!!)
    }

}
