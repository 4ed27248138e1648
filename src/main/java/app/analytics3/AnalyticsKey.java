/*
 * Fixed set of analytics keys, each pairing a Java constant with the exact text kept in its value
 * field. Code refers to the constant and reads value for the text, so the string, not the constant
 * name, is what leaves the enum; renaming a constant keeps its text, while editing a string
 * changes the key itself.
 */
package app.analytics3;

public enum AnalyticsKey {

    ABOUT_MAGIC_PARCEL_SHOWN("About_Magic_Parcel_Shown"),
    ACTION("Action"),
    AFTER_OPT_IN("After_Opt_In"),
    ANSWER("Answer"),
    APP_STORE("AppStore"),
    ATTACHMENT("Attachment"),
    AVAILABLE_STOCK("Available_Stock"),
    BAG_ALERTS("Bag_Alerts"),
    BOUGHT_ANYTHING_ELSE("Bought_Anything_Else"),
    BUCKET("Bucket"),
    BUCKETS_SHOWN("Buckets_Shown"),
    CANCELLING_ENTITY("Cancelling_Entity"),
    CARD_PLACEMENT("Card_Placement"),
    CATEGORY("Category"),
    C2B_REFERRAL_CARD_SHOWN("C2B_Referral_Card_Shown"),
    CONTENT("Content"),
    CONTENT_DESCRIBED("Content_Described"),
    CONTENT_REASON("Content_Reason"),
    CURRENCY("Currency"),
    CURRENT_DISTANCE_KM_CHOSEN("Current_Distance_Km_Chosen"),
    CURRENT_PURCHASE_FLOW("Current_Purchase_Flow"),
    DAILY_REMINDER("Daily_Reminder"),
    DAY("Day"),
    DAY_COUNT("Day_Count"),
    /**
     * These two value strings are lowercase, unlike most keys here; String comparison is
     * case-sensitive, so text such as "Deeplink_Source" would not equal this one.
     */
    DEEPLINK_CAMPAIGN_ID("deeplink_campaign_id"),
    DEEPLINK_SOURCE("deeplink_source"),
    DEEPLINK_TYPE("Deeplink_Type"),
    DELIVERY_AVAILABLE("Delivery_Available"),
    DELIVERY_HAS_STOCK("Delivery_Has_Stock"),
    DISCOVER("Discover"),
    DISCOVER_BUCKET("Discover_Bucket"),
    DISTANCE_KM("Distance_Km"),
    DYNAMIC_CARD("Dynamic_Card"),
    DYNAMIC_ITEM("Dynamic_Item"),
    EXCEPTION("Exception"),
    FUTURE_ITEM("Future_Item"),
    GENERAL("General"),
    HAS_DEFAULT_PAYMENT_METHOD("Has_Default_Payment_Method"),
    HAS_FILTER("Has_Filter"),
    HAS_PURCHASE_LIMIT("Has_Purchase_Limit"),
    HAS_SEARCH("Has_Search"),
    HAS_STOCK("Has_Stock"),
    HAS_SUGGESTION("Has_Suggestion"),
    HAS_TIME_FILTER("Has_Time_Filter"),
    HIDE_SOLD_OUT("Hide_Sold_Out"),
    HOST("Host"),
    HOW_MUCH_SPENT("How_Much_Spent"),
    INVALID_LOCAL("Invalid_Local"),
    INVALID_SERVER("Invalid_Server"),
    IMPORTANT_UPDATES("Important_Updates"),
    IS_DEFAULT_PAYMENT_METHOD("Is_Default_Payment_Method"),
    IS_DONATION("Is_Donation"),
    IS_EMPTY("Is_Empty"),
    IS_SAVED_PAYMENT_METHOD("Is_Saved_Payment_Method "),
    ITEM_CATEGORY("Item_Category"),
    ITEM_ID("Item_Id"),
    ITEM_TYPE("Item_Type"),
    KNOW_TYPE("Know_Type"),
    LOGIN("Login"),
    MANUFACTURERS_ITEM("Manufacturers_Item"),
    MARKETING("Marketing"),
    MESSAGE("Message"),
    METHOD("Method"),
    NO_DEFAULT_OR_SAVED_PAYMENT_METHOD("No_Default_Or_Saved_Payment_Method"),
    NOTIFICATION_ENABLED("Notification_Enabled"),
    /**
     * Values are not unique: NPS_SOURCE and SOURCE both carry "Source", so code mapping a string
     * back to a constant cannot tell these two apart, while reading value from either constant
     * gives the same text.
     */
    NPS_SOURCE("Source"),
    NPS_STEP("Step"),
    OPENED_FROM("Opened_From"),
    OPENED_FROM_DEEPLINK("Opened_From_Deeplink"),
    OPT_IN("Opt_In"),
    OPT_OUT("Opt_Out"),
    ORDER_CHANGED_COUNT("Order_Changed_Count"),
    ORDER_ID("Order_Id"),
    OVERALL("Overall"),
    PACKAGING_TYPE("Packaging_Type"),
    PAYMENT_METHOD("Payment_Method"),
    PAYMENT_PROVIDER("Payment_Provider"),
    PAYMENT_STATE("Payment_State"),
    PAYMENT_TYPES("Payment_Types"),
    PLACEMENT("Placement"),
    POSITIVE_FEEDBACK("Positive_Feedback"),
    PREFILLED("Prefilled"),
    PRICE("Price"),
    QUANTITY("Quantity"),
    QUESTION("Question"),
    REASON("Reason"),
    REOPTIN("Reoptin"),
    SCREEN("Screen"),
    SELECTED("Selected"),
    SELECTED_CATEGORY("Selected_Category"),
    SELECTED_DIET_TYPE("Selected_DietType"),
    SERVICE("Service"),
    SERVICE_REASON("Service_Reason"),
    SETTINGS("Settings"),
    SHOPPED_HERE_BEFORE("Shopped_Here_Before"),
    SIGNUP("Signup"),
    SOURCE("Source"),
    STATE("State"),
    STATUS_CODE("Status_Code"),
    STORE_NAME("Store_Name"),
    STORE_ID("Store_Id"),
    SWIPE_ACTIVE("Swipe_Active"),
    /**
     * A search filter applied with the keyboard's return key, as the value of TYPE.
     */
    TAP_SOURCE_RETURN("Return"),
    /**
     * The text starts with a digit, which a Java identifier cannot, so the constant spells it as
     * THREE_DS instead.
     */
    THREE_DS_ERROR_MESSAGE("3DS_Error_Message"),
    TOPIC("Topic"),
    TYPE("Type"),
    USER_TYPE("User_Type"),
    VERIFICATION_METHOD("Verification_Method"),
    VERIFY_SHOWN_BANNER("Verify_Banner_Shown"),
    VOUCHERS_AVAILABLE("Vouchers_Available"),
    WAS_GPS("Was_GPS"),
    WENT_FOR_SURPRISE_BAG("Went_For_Surprise_Bag"),
    WOULD_BUY_AGAIN("Would_Buy_Again");
    /**
     * Key text for this constant, set once by the constructor and final, so every read of a given
     * constant returns the same string.
     */
    public final String value;

    /**
     * Enum constructors are implicitly private, so the text can only come from the constant list
     * above.
     */
    private AnalyticsKey(String str) {
        this.value = str;
    }
}
