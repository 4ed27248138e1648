package com.app.tgtg.model.remote.user.requests

enum class DietaryPreferences {
    NONE,
    VEGETARIAN,
    VEGAN
}
