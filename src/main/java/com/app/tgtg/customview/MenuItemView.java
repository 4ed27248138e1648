package com.app.tgtg.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of the profile and side menus: its title, with a sub-title under it that shows only while
 * it holds text (the profile screen writes its values there, and clears them).
 */
public class MenuItemView extends LinearLayout {
    public final TextView titleView;
    public final TextView subTitleView;

    public MenuItemView(Context context) {
        this(context, null);
    }

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        subTitleView = new TextView(context);
        setOrientation(VERTICAL);
        setClickable(true);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(subTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setSubTitle(null);
    }

    public String getSubTitle() {
        CharSequence text = subTitleView.getText();
        return text == null ? null : text.toString();
    }

    public void setSubTitle(String value) {
        subTitleView.setText(value);
        subTitleView.setVisibility(value == null || value.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
