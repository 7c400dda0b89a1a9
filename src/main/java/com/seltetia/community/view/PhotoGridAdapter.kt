/*
 * Fills grid cells from a list of image URIs. Each image is loaded with Glide, and each cell has a
 * remove button that calls remove with its URI and then notifies an optional listener.
 */
package com.seltetia.community.view

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.seltetia.community.R
import com.seltetia.community.adapter.RGListAdapter

class PhotoGridAdapter(val context: Context): RGListAdapter<Uri>() {

  interface OnItemRemovedListener {
    fun onItemRemoved(element: Uri)
  }

  var onItemRemovedListener: OnItemRemovedListener? = null

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    // A recycled cell is reused when one is given, and only a missing one is inflated.
    val convertView = convertView ?: LayoutInflater.from(context).inflate(R.layout.photo_grid_item, parent, false)
    val imageUri: Uri = data[position]
    val imageView: ImageView = convertView.findViewById(R.id.image_view)
    Glide.with(context).load(imageUri).into(imageView)
    val removeButton: ImageView = convertView.findViewById(R.id.image_remove)
    // The click handler is set again on every bind, so a recycled cell removes its current URI and
    // not the one it showed before.
    removeButton.setOnClickListener {
      remove(imageUri)
      onItemRemovedListener?.onItemRemoved(imageUri)
    }
    return convertView
  }
}
