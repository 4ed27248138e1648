/*
 * The demographic questions the server may ask.
 */
package com.app.tgtg.model.remote

/**
 * UserSettings.demographicScreens lists these.
 */
enum class DemographicsScreens {
    GENDER_SCREEN,
    DATE_OF_BIRTH_SCREEN,
    POSTAL_CODE_SCREEN,
    FOOD_PREFERENCES_SCREEN
}
