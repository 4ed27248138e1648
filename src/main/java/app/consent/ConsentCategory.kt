package app.consent

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * A tracking-consent category as its detail screens show it: the title, a description, then each
 * group's header with its bullet points. key names the category.
 */
@Parcelize
class ConsentCategory(
    val key: String,
    @StringRes val title: Int,
    @StringRes val descriptionRes: Int,
    val groups: List<ConsentSection>,
) : Parcelable

/** One header of a consent category and the bullet points under it. */
@Parcelize
class ConsentSection(
    @StringRes val headerRes: Int,
    val items: List<Int>,
) : Parcelable
