package user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The post-purchase prompts' user entry as a recreated e-mail or phone prompt reads it back from
 * its saved state under "entryUser"; neither prompt reads a field of it.
 */
@Parcelize
class EntryUser : Parcelable
