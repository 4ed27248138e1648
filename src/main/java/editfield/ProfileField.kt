package editfield

/** The profile field the edit-data screen edits; handed to it under the "DATA" extra. */
enum class ProfileField {
    NAME,
    EMAIL,
    PHONE,
    COUNTRY,
    GENDER,
    DIETARY
}
