/*
 * Describes one help-desk question with its answer, title and button settings, and lets it travel
 * in a Parcel. The secondary constructor reads the fields in exactly the order writeToParcel
 * writes them, so the two must change together. CREATOR exposes that constructor to Android, and
 * actions travel by name.
 */
package app.helpdesk

import android.os.Parcel
import android.os.Parcelable

data class HelpDeskQuestion(
    val questionTxt: Int,
    val answerTxt: List<Int>,
    val titleTxt: Int = 0,
    val btnTxt: Int? = null,
    val shouldShowBtn: Boolean = false,
    val showNeedHelpBtn: Boolean = true,
    val btnAction: Action? = null,
    val btnOtherAction: Action? = null,
    val showInstagramBtn: Boolean = false,
    val trackingValue: String? = null
) : Parcelable {

    /**
     * Nullable fields carry a 0/1 flag before the value, and booleans are stored as ints; the list
     * is a count followed by its elements, so answerTxt [5, 7] is read as 2, 5, 7.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        mutableListOf<Int>().apply { repeat(parcel.readInt()) { add(parcel.readInt()) } },
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        if(parcel.readInt() == 0) null else Action.valueOf(parcel.readString()!!),
        if(parcel.readInt() == 0) null else Action.valueOf(parcel.readString()!!),
        parcel.readInt() == 1,
        parcel.readString()
    )

    /**
     * Writes the same sequence the constructor reads: a null btnTxt becomes just 0, and a present
     * one becomes 1 followed by the value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(questionTxt)
            writeInt(answerTxt.size)
            answerTxt.forEach { writeInt(it) }
            writeInt(titleTxt)
            if (btnTxt != null) {
                writeInt(1)
                writeInt(btnTxt)
            } else {
                writeInt(0)
            }
            writeInt(if (shouldShowBtn) 1 else 0)
            writeInt(if (showNeedHelpBtn) 1 else 0)
            if(btnAction == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Actions are stored by name, so reordering the Action constants keeps parcels
                // readable, but renaming one makes valueOf throw IllegalArgumentException on read.
                writeString(btnAction.name)
            }
            if(btnOtherAction == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                writeString(btnOtherAction.name)
            }
            writeInt(if(showInstagramBtn) 1 else 0)
            // writeString accepts null and readString returns it, so trackingValue needs no flag.
            writeString(trackingValue)
        }
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpDeskQuestion> = object : Parcelable.Creator<HelpDeskQuestion> {
            override fun createFromParcel(parcel: Parcel): HelpDeskQuestion = HelpDeskQuestion(parcel)

            override fun newArray(size: Int): Array<HelpDeskQuestion?> = arrayOfNulls(size)
        }
    }

    enum class Action {
        AppNotifications,
        ShowHelpDesk,
        HandleAppNotifications,
        HandleWhatsappButton,
        HandleMailVerification,
        HandleWalletBalanceInfo,
        HandleVouchers,
        HandleChangeCurrency,
        HandleChangeEmail,
        HandleDeleteAccount,
        HandleChatButton,
        HandleLeaveFeedbackButton,
        HandleReportProblemButton,
        HandleUpdateProfile,
        HandleRedeemWithLetterOfAuthorization,
        HandlePaymentMethods,
        IsProAction,
        LaunchPlayStore,
        LaunchOdds,
        ContactApple
    }
}
