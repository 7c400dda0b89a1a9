/*
 * Adapts a list of picked media items to image cells: each cell is a 300 by 300 pixel ImageView,
 * center-cropped, into which Glide loads the item's file path.
 */
package com.seltetia.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class ImageAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts empty, so the adapter shows no cells until setImageList supplies a list.
     */
    private List<? extends LocalMedia> imageList = new ArrayList<LocalMedia>();

    public int getCount() {
        return this.imageList.size();
    }

    public Object getItem(int position) {
        return this.imageList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View itemView, ViewGroup parent) {
        ImageView imageView;
        // A recycled view is reused as is; only fresh views get the size and scale type set.
        if (itemView == null) {
            imageView = new ImageView(this.context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(300, 300));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView = (ImageView) itemView;
        }
        Glide.with(this.context).load(this.imageList.get(position).getPath()).into(imageView);
        return imageView;
    }

    @SuppressWarnings("unchecked")
    public final List<LocalMedia> getImageList() {
        return (List<LocalMedia>) this.imageList;
    }

    /**
     * Only swaps the reference; adapter observers are not told, so views keep the old cells until
     * a change is signalled.
     */
    public final void setImageList(List<? extends LocalMedia> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.imageList = list;
    }

    public ImageAdapter(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }
}
