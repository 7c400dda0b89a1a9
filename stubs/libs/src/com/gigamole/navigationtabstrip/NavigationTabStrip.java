// Stand-in for NavigationTabStrip, which is not served here: draws the app:nts_titles titles and follows a ViewPager.
package com.gigamole.navigationtabstrip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class NavigationTabStrip extends View implements ViewPager.OnPageChangeListener {
    private CharSequence[] titles = new CharSequence[0];
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint stripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int index;

    public NavigationTabStrip(Context context) {
        this(context, null);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        stripPaint.setColor(Color.WHITE);
        // Only nts_titles is read in this stub, with fixed white 14dp text. The library also reads
        // color, size and other styling attributes.
        int attr = getResources().getIdentifier("nts_titles", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            CharSequence[] given = a.getTextArray(0);
            if (given != null) {
                titles = given;
            }
            a.recycle();
        }
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            index = pager.getCurrentItem();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.length == 0) {
            return;
        }
        float tabWidth = (float) getWidth() / titles.length;
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < titles.length; i++) {
            textPaint.setColor(i == index ? Color.WHITE : Color.argb(180, 255, 255, 255));
            canvas.drawText(titles[i].toString(), tabWidth * i + tabWidth / 2, y, textPaint);
        }
        float stripHeight = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(tabWidth * index, getHeight() - stripHeight, tabWidth * (index + 1), getHeight(), stripPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (titles.length == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int tab = Math.min(titles.length - 1, Math.max(0, (int) (event.getX() * titles.length / getWidth())));
            if (viewPager != null) {
                viewPager.setCurrentItem(tab);
            }
            index = tab;
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    public void onPageSelected(int position) {
        index = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
