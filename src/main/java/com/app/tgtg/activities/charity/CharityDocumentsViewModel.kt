package com.app.tgtg.activities.charity

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.activity.base.CharityRepository

// The charity documents screen's state: the document shown as a bitmap
class CharityDocumentsViewModel(
    val savedStateHandle: SavedStateHandle,
    val charityRepository: CharityRepository
) : ViewModel() {
    val bitmapLiveData = lazy { MutableLiveData<Bitmap>() }
}
