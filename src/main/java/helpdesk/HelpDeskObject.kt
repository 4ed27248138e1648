package helpdesk

/**
 * An entry of the help centre; its type, by ordinal, picks the fixed topic that
 * HelpCenterViewModel.navigate opens (app.actions.DispatchLambda kind 18).
 */
class HelpDeskObject(val type: Type) {
    enum class Type { FOOD_SAFETY, OTHER_TOPICS, ACCOUNT }
}
