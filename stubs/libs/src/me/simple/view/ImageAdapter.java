// Stand-in for NineGridView, which is not served here: binds a list of items to the grid's ImageViews and reports clicks.
package me.simple.view;

import android.widget.ImageView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public class ImageAdapter<T> {
    private final List<T> items;
    private final Function3<ImageView, T, Integer, Unit> onBindItemView;
    private Function2<T, Integer, Unit> onItemViewClick;
    private Function1<Integer, Unit> onExtraViewClick;

    public ImageAdapter(List<T> items, Function3<ImageView, T, Integer, Unit> onBindItemView) {
        this.items = items;
        this.onBindItemView = onBindItemView;
    }

    public void setOnItemViewClick(Function2<T, Integer, Unit> onItemViewClick) {
        this.onItemViewClick = onItemViewClick;
    }

    public void setOnExtraViewClick(Function1<Integer, Unit> onExtraViewClick) {
        this.onExtraViewClick = onExtraViewClick;
    }

    int getItemCount() {
        return items == null ? 0 : items.size();
    }

    void bind(ImageView imageView, int position) {
        onBindItemView.invoke(imageView, items.get(position), position);
    }

    /** The last cell stands for the items beyond it when there are more than the grid shows. */
    void click(int position, boolean extra) {
        if (extra) {
            if (onExtraViewClick != null) {
                onExtraViewClick.invoke(position);
            }
        } else if (onItemViewClick != null) {
            onItemViewClick.invoke(items.get(position), position);
        }
    }
}
