package com.app.tgtg.activities.orderview

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.databinding.OptInTemplateBinding
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView

// The loyalty card dialog's views under the names OrderActivity reads them by, from the slots
// that OptInTemplateBinding's stage-2 constructor fills (only valid on a stage-2 binding).

val OptInTemplateBinding.btnDialogSaveMore: Button
    get() = identifier as Button

val OptInTemplateBinding.cvLoyaltyCard: LoyaltyCardView
    get() = startedAt as LoyaltyCardView

val OptInTemplateBinding.ivDialogClose: ImageView
    get() = log as ImageView

val OptInTemplateBinding.laAnimationNine: LottieAnimationView
    get() = user as LottieAnimationView

val OptInTemplateBinding.tvDialogDescription: TextView
    get() = app as TextView

val OptInTemplateBinding.tvDialogTitle: TextView
    get() = device as TextView

val OptInTemplateBinding.tvDialogTitleNine: TextView
    get() = os as TextView
