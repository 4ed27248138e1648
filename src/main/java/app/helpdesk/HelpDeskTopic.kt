package app.helpdesk

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.Order

/**
 * A help-centre topic as the order screens hand it to HelpCenterActivity under the "helpcenter"
 * extra: the toolbar's title, its category, its questions and the order they are about.
 */
data class HelpDeskTopic(
    val toolbarTitle: Int,
    val helpCategory: TopicType,
    val questions: ArrayList<HelpDeskQuestion>,
    val orderTyp: Order?
) : Parcelable {

    /** Fields are read in the order writeToParcel writes them. */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        TopicType.valueOf(parcel.readString()!!),
        ArrayList<HelpDeskQuestion>().apply { repeat(parcel.readInt()) { add(HelpDeskQuestion(parcel)) } },
        parcel.readParcelable(Order::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(toolbarTitle)
        parcel.writeString(helpCategory.name)
        parcel.writeInt(questions.size)
        questions.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeParcelable(orderTyp, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpDeskTopic> = object : Parcelable.Creator<HelpDeskTopic> {
            override fun createFromParcel(parcel: Parcel): HelpDeskTopic = HelpDeskTopic(parcel)

            override fun newArray(size: Int): Array<HelpDeskTopic?> = arrayOfNulls(size)
        }
    }
}

/** A help-centre topic's category, under the name analytics reports it by. */
enum class TopicType(val displayNameForAnalytics: String) {
    ORDER("order")
}
