package com.app.tgtg.activities.orderview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/** The bar the user swipes to collect an order; RedeemSeekBarListener reads how far it went. */
class OrderSwiper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatSeekBar(context, attrs)
