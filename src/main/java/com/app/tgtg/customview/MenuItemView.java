package com.app.tgtg.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of the profile and side menus: its title (the layout's android:text), with a sub-title under
 * it that shows only while it holds text (the profile screen writes its values there, and clears them).
 */
public class MenuItemView extends LinearLayout {
    public final TextView titleView;
    public final TextView subTitleView;
    // The red mark the settings row shows while a saved payment method has expired
    public final TextView breadcrumbView;

    public MenuItemView(Context context) {
        this(context, null);
    }

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        subTitleView = new TextView(context);
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        titleView.setText(attributes.getText(0));
        attributes.recycle();
        setOrientation(VERTICAL);
        setClickable(true);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(subTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        breadcrumbView = new TextView(context);
        breadcrumbView.setText("\u25CF");
        breadcrumbView.setTextColor(Color.RED);
        addView(breadcrumbView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setExpiredPaymentBreadcrumb(false);
        setSubTitle(null);
    }

    public void setExpiredPaymentBreadcrumb(boolean show) {
        breadcrumbView.setVisibility(show ? View.VISIBLE : View.GONE);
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
