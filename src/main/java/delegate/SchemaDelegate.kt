package delegate

import androidx.room.RoomOpenHelper
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteDatabase
import com.app.tgtg.gateway.local.LocalDatabase_Impl

/**
 * The open-helper delegate of [LocalDatabase_Impl] (Room's generated schema code, written by hand):
 * creates and drops the tables and hands the opened database to the database object. Kind 1 is the
 * local database's schema.
 */
class SchemaDelegate(val database: LocalDatabase_Impl, version: Int, val kind: Int) : RoomOpenHelper.Delegate(version) {
    override fun createAllTables(_db: SupportSQLiteDatabase) = createTables(_db)

    override fun dropAllTables(_db: SupportSQLiteDatabase) = dropTables(_db)

    override fun onCreate(_db: SupportSQLiteDatabase) {}

    override fun onOpen(_db: SupportSQLiteDatabase) = database.onOpened(_db)

    override fun onPreMigrate(_db: SupportSQLiteDatabase) = DBUtil.dropFtsSyncTriggers(_db)

    override fun onPostMigrate(_db: SupportSQLiteDatabase) {}

    override fun onValidateSchema(_db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)

    companion object {
        const val VERSION = 29

        @JvmStatic
        fun createTables(_db: SupportSQLiteDatabase) {
            _db.execSQL("CREATE TABLE IF NOT EXISTS `orders` (`cancelUntil` TEXT, `confirmationEmail` TEXT, `foodHandlingInstruction` TEXT, `buffetHandlingInstruction` TEXT, `canUserSupplyPackaging` INTEGER NOT NULL DEFAULT 0, `packagingOption` TEXT NOT NULL DEFAULT 'UNKNOWN', `isRated` INTEGER NOT NULL DEFAULT 0, `canBeRated` INTEGER NOT NULL DEFAULT 0, `itemCollectionInfo` TEXT, `itemId` TEXT, `itemName` TEXT, `storeTimeZone` TEXT, `quantity` INTEGER NOT NULL DEFAULT 0, `overallRating` INTEGER, `orderId` TEXT NOT NULL, `state` TEXT NOT NULL DEFAULT 'UNKNOWN', `storeBranch` TEXT, `storeId` TEXT, `storeName` TEXT, `timeOfPurchase` TEXT, `isBuffet` INTEGER NOT NULL DEFAULT 0, `canShowBestBeforeExplainer` INTEGER NOT NULL DEFAULT 0, `orderType` TEXT, `pickupWindowChanged` INTEGER NOT NULL DEFAULT 0, `paymentMethodDisplayName` TEXT, `cancelledOrRefundedAtUtc` TEXT, `supportReqCreatedAtUtc` TEXT, `expectedBankDays` INTEGER NOT NULL DEFAULT 0, `paymentState` TEXT, `cancellingEntity` TEXT, `isSupportAvailable` INTEGER NOT NULL DEFAULT 0, `isExcludedFromExpenseRating` INTEGER NOT NULL DEFAULT 0, `needsSync` INTEGER, `hasCollectionTimeChanged` INTEGER NOT NULL DEFAULT 0, `hasCollectionStateChanged` INTEGER NOT NULL DEFAULT 0, `cover_currentUrl` TEXT, `cover_pictureId` TEXT, `logo_currentUrl` TEXT, `logo_pictureId` TEXT, `pickup_intervalStart` TEXT, `pickup_intervalEnd` TEXT, `information` TEXT, `streetAddress` TEXT, `city` TEXT, `county` TEXT, `postalCode` TEXT, `stateOrProvince` TEXT, `isoCode` TEXT, `countryName` TEXT, `latitude` REAL, `longitude` REAL, `currency` TEXT, `decimals` INTEGER, `minorUnits` INTEGER, `total_price_currency` TEXT, `total_price_decimals` INTEGER, `total_price_minorUnits` INTEGER, `redeem_intervalStart` TEXT, `redeem_intervalEnd` TEXT, `store_logo_currentUrl` TEXT, `store_logo_pictureId` TEXT, `additional_order_details_charityItemDescription` TEXT, `additional_order_details_manifestUrl` TEXT, `additional_order_details_nameOfRedeemer` TEXT, `additional_order_details_pickupDocumentHasBeenGenerated` INTEGER, `additional_order_details_redeemedAt` TEXT, `additional_order_details_trackAndTraceUrls` TEXT, `additional_order_details__user_address_name` TEXT, `additional_order_details__user_address_email` TEXT, `additional_order_details__user_address_phoneCountryCode` TEXT, `additional_order_details__user_address_phone` TEXT, `additional_order_details__user_address_address1` TEXT, `additional_order_details__user_address_address2` TEXT, `additional_order_details__user_address_city` TEXT, `additional_order_details__user_address_state` TEXT, `additional_order_details__user_address_postalCode` TEXT, `additional_order_details__user_address_country` TEXT, `additional_order_details__user_address_streetName` TEXT, `additional_order_details__user_address_houseNumber` TEXT, `additional_order_details__user_address_houseNumberAddition` TEXT, `additional_order_details__user_address_userAddressType` TEXT, PRIMARY KEY(`orderId`))")
            _db.execSQL("CREATE TABLE IF NOT EXISTS `impressions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionTime` TEXT, `timeStampUtc` TEXT, `timeStampLocal` TEXT, `itemId` TEXT, `contextType` TEXT, `itemStock` INTEGER NOT NULL, `discoverBucketId` TEXT, `itemPositionHorizontal` INTEGER, `itemPositionVertical` INTEGER, `coverPictureId` TEXT, `logoPictureId` TEXT, `deeplinkId` TEXT, `platformName` TEXT, `appVersion` TEXT, `storeNameAndBranch` TEXT)")
            _db.execSQL("CREATE TABLE IF NOT EXISTS `biodata` (`card_identifier` TEXT NOT NULL, `bio_data` TEXT, PRIMARY KEY(`card_identifier`))")
            _db.execSQL("CREATE TABLE IF NOT EXISTS `BriefOrder` (`orderId` TEXT NOT NULL, `orderState` TEXT, `orderType` TEXT, `interval_start` TEXT, `interval_end` TEXT, `itemName` TEXT, `storeId` TEXT, `storeDisplayName` TEXT, `isRateable` INTEGER, `briefPaymentState` TEXT, `expectedBankProcessingDays` INTEGER, `cancellingUserType` TEXT, `changeState` TEXT, PRIMARY KEY(`orderId`))")
        }

        @JvmStatic
        fun dropTables(_db: SupportSQLiteDatabase) {
            for (table in listOf("orders", "impressions", "biodata", "paymentdata", "BriefOrder")) {
                _db.execSQL("DROP TABLE IF EXISTS `$table`")
            }
        }
    }
}
