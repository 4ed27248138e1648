/*
 * Turns an order model into the positional parameters of one of two Room statements on the
 * `orders` table, chosen by the mode given at construction: 0 deletes the row whose orderId
 * matches, and any other value rewrites every listed column of that row. Room's
 * EntityDeletionOrUpdateAdapter compiles createQuery into a shared statement, then for each entity
 * calls bind, which casts to Order and hands off to bindOrder, before executing. bindOrder walks
 * the order and its nested pictures, intervals, location, prices and additional information in the
 * exact column order of the query, writing NULL where a value is absent. Because mode picks both
 * the SQL text and the binding layout, the two must change together.
 */
package app.order2

import animation.ResponseConverters
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.AdditionalOrderInformation
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.Address
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.PickupCountry
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.PickupLocation as StoreLocation
import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.user.requests.UserAddress
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Binds an order to the delete (mode 0) or update statement of the `orders` table.
 */
class OrderWriteAdapter(
    val converters: ContextDao,
    database: LocalDatabase,
    val mode: Int
) : EntityDeletionOrUpdateAdapter<Any?>(database) {
    /**
     * Room calls this on the shared compiled statement before each execution. The cast throws for
     * any entity that is not an Order, null included, so only orders may be handed to this
     * adapter.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any?) {
        // Both branches do the same cast and call. The delete or update split happens inside
        // bindOrder and createQuery, which read the same mode value.
        when (mode) {
            0 -> bindOrder(statement, entity as Order)
            else -> bindOrder(statement, entity as Order)
        }
    }

    /**
     * Writes parameters by 1-based position, so index N fills the Nth ? in createQuery's text for
     * the same mode: delete uses only index 1, update uses 1 through 82. Nullable values bind NULL
     * when absent, Booleans bind as 1 or 0, enums bind by constant name, and two converter calls
     * turn orderType and userAddressType into strings. Each path through the update branch binds
     * every index from 1 to 82, so no value from a previously bound order stays on the reused
     * statement.
     */
    fun bindOrder(statement: SupportSQLiteStatement, entity: Order) {
        when (mode) {
            // Delete mode binds only the key for the WHERE clause. A null orderId binds NULL, and
            // because `= NULL` is never true in SQL, no row is deleted in that case.
            0 -> {
                val orderId: String? = entity.orderId
                if (orderId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, orderId)
                }
            }
            else -> {
                // Update mode: indices 1 to 81 follow the SET list of createQuery in order, and 82
                // is the WHERE key. Adding, removing or reordering a column means shifting every
                // later index here and in the query text together.
                val cancelUntil: String? = entity.cancelUntil
                if (cancelUntil == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, cancelUntil)
                }
                val confirmationEmail: String? = entity.confirmationEmail
                if (confirmationEmail == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, confirmationEmail)
                }
                val foodHandlingInstruction: String? = entity.foodHandlingInstruction
                if (foodHandlingInstruction == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, foodHandlingInstruction)
                }
                val buffetHandlingInstruction: String? = entity.buffetHandlingInstruction
                if (buffetHandlingInstruction == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, buffetHandlingInstruction)
                }
                // SQLite has no Boolean type, so true binds 1 and false binds 0 as a long. The
                // same pattern repeats for every non-null Boolean below, for example isRated true
                // and canBeRated false bind 1 at index 7 and 0 at index 8.
                val tmp: Int = if (entity.canUserSupplyPackaging) 1 else 0
                statement.bindLong(5, tmp.toLong())
                // Enum columns store the constant's name, so renaming a PackagingOptions constant
                // changes the text written to this column.
                val _tmpPackagingOption: PackagingOptions = entity.packagingOption
                val _tmpPackagingOption_1: String? = _tmpPackagingOption.name
                if (_tmpPackagingOption_1 == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, _tmpPackagingOption_1)
                }
                val tmp_1: Int = if (entity.isRated) 1 else 0
                statement.bindLong(7, tmp_1.toLong())
                val tmp_2: Int = if (entity.canBeRated) 1 else 0
                statement.bindLong(8, tmp_2.toLong())
                // From here to index 12 each nullable String follows the same rule: present text
                // is bound as is, null becomes NULL.
                val itemCollectionInfo: String? = entity.itemCollectionInfo
                if (itemCollectionInfo == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, itemCollectionInfo)
                }
                val itemId: String? = entity.itemId
                if (itemId == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, itemId)
                }
                val itemName: String? = entity.itemName
                if (itemName == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, itemName)
                }
                val storeTimeZone: String? = entity.storeTimeZone
                if (storeTimeZone == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, storeTimeZone)
                }
                // quantity is a plain integer with no null branch, unlike overallRating just
                // below, which binds NULL when it is null and the rating as a long otherwise.
                statement.bindLong(13, entity.quantity.toLong())
                val overallRating: Int? = entity.overallRating
                if (overallRating == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, overallRating.toLong())
                }
                // The SET list includes orderId itself, and the same value is bound again at 82
                // for the WHERE clause, so the row keeps its key: an order with id "A" gets "A" at
                // both 15 and 82.
                val orderId_1: String? = entity.orderId
                if (orderId_1 == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, orderId_1)
                }
                // The order state is stored by its enum constant name, like packagingOption at
                // index 6.
                val _tmpState: OrderState = entity.state
                val _tmpState_1: String? = _tmpState.name
                if (_tmpState_1 == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindString(16, _tmpState_1)
                }
                val storeBranch: String? = entity.storeBranch
                if (storeBranch == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindString(17, storeBranch)
                }
                val storeId: String? = entity.storeId
                if (storeId == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindString(18, storeId)
                }
                val storeName: String? = entity.storeName
                if (storeName == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindString(19, storeName)
                }
                val timeOfPurchase: String? = entity.timeOfPurchase
                if (timeOfPurchase == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindString(20, timeOfPurchase)
                }
                // isBuffet and canShowBestBeforeExplainer at 21 and 22 use the 1 or 0 encoding.
                val tmp_3: Int = if (entity.isBuffet) 1 else 0
                statement.bindLong(21, tmp_3.toLong())
                val tmp_4: Int = if (entity.canShowBestBeforeExplainer) 1 else 0
                statement.bindLong(22, tmp_4.toLong())
                // orderType is turned into text by the converters object rather than by name, so
                // its stored form depends on that conversion. A null orderType binds NULL without
                // calling the converter.
                val _tmpOrderType = entity.orderType
                if (_tmpOrderType == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindString(23, converters.toOrderTypeString(_tmpOrderType))
                }
                // pickupWindowChanged at 24 uses the 1 or 0 encoding.
                val tmp_5: Int = if (entity.pickupWindowChanged) 1 else 0
                statement.bindLong(24, tmp_5.toLong())
                val paymentMethodDisplayName: String? = entity.paymentMethodDisplayName
                if (paymentMethodDisplayName == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindString(25, paymentMethodDisplayName)
                }
                // The timestamps at 26 and 27 are stored as the strings the model holds; no
                // parsing or time zone handling happens here.
                val cancelledOrRefundedAtUtc: String? = entity.cancelledOrRefundedAtUtc
                if (cancelledOrRefundedAtUtc == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindString(26, cancelledOrRefundedAtUtc)
                }
                val supportReqCreatedAtUtc: String? = entity.supportReqCreatedAtUtc
                if (supportReqCreatedAtUtc == null) {
                    statement.bindNull(27)
                } else {
                    statement.bindString(27, supportReqCreatedAtUtc)
                }
                // expectedBankDays is a non-null integer and is always bound as a long.
                statement.bindLong(28, entity.expectedBankDays.toLong())
                // paymentState is nullable, so a missing value becomes NULL first and only a
                // present constant is stored by name. cancellingEntity below at index 30 follows
                // the same two-step pattern.
                val _tmpPaymentState: PaymentState? = entity.paymentState
                val _tmpPaymentState_1: String?
                if (_tmpPaymentState != null) {
                    _tmpPaymentState_1 = _tmpPaymentState.name
                } else {
                    _tmpPaymentState_1 = null
                }
                if (_tmpPaymentState_1 == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindString(29, _tmpPaymentState_1)
                }
                val _tmpCancellingEntity: CancellingEntity? = entity.cancellingEntity
                val _tmpCancellingEntity_1: String?
                if (_tmpCancellingEntity != null) {
                    _tmpCancellingEntity_1 = _tmpCancellingEntity.name
                } else {
                    _tmpCancellingEntity_1 = null
                }
                if (_tmpCancellingEntity_1 == null) {
                    statement.bindNull(30)
                } else {
                    statement.bindString(30, _tmpCancellingEntity_1)
                }
                // isSupportAvailable, isExcludedFromExpenseRating and the two changed flags at 34
                // and 35 use the 1 or 0 encoding.
                val tmp_6: Int = if (entity.isSupportAvailable) 1 else 0
                statement.bindLong(31, tmp_6.toLong())
                val tmp_7: Int = if (entity.isExcludedFromExpenseRating) 1 else 0
                statement.bindLong(32, tmp_7.toLong())
                // needsSync is a nullable Boolean, giving three stored states: NULL, 0 or 1.
                // Folding null into 0 here would make an unknown value look like false.
                val needsSync: Boolean? = entity.needsSync
                val _tmp: Int?
                if (needsSync == null) {
                    _tmp = null
                } else {
                    _tmp = if (needsSync) 1 else 0
                }
                if (_tmp == null) {
                    statement.bindNull(33)
                } else {
                    statement.bindLong(33, _tmp.toLong())
                }
                val tmp_8: Int = if (entity.hasCollectionTimeChanged) 1 else 0
                statement.bindLong(34, tmp_8.toLong())
                val tmp_9: Int = if (entity.hasCollectionStateChanged) 1 else 0
                statement.bindLong(35, tmp_9.toLong())
                // Each Picture spans two columns, URL then id. A null picture clears both, while a
                // present picture with one null field clears only that column; the item logo at 38
                // and 39 and the store logo at 60 and 61 use the same layout.
                val _tmpItemCoverImage: Picture? = entity.itemCoverImage
                if (_tmpItemCoverImage != null) {
                    val currentUrl: String? = _tmpItemCoverImage.currentUrl
                    if (currentUrl == null) {
                        statement.bindNull(36)
                    } else {
                        statement.bindString(36, currentUrl)
                    }
                    val pictureId: String? = _tmpItemCoverImage.pictureId
                    if (pictureId == null) {
                        statement.bindNull(37)
                    } else {
                        statement.bindString(37, pictureId)
                    }
                } else {
                    statement.bindNull(36)
                    statement.bindNull(37)
                }
                // Item logo columns 38 and 39, bound exactly like the cover image above.
                val _tmpItemLogo: Picture? = entity.itemLogo
                if (_tmpItemLogo != null) {
                    val currentUrl_1: String? = _tmpItemLogo.currentUrl
                    if (currentUrl_1 == null) {
                        statement.bindNull(38)
                    } else {
                        statement.bindString(38, currentUrl_1)
                    }
                    val pictureId_1: String? = _tmpItemLogo.pictureId
                    if (pictureId_1 == null) {
                        statement.bindNull(39)
                    } else {
                        statement.bindString(39, pictureId_1)
                    }
                } else {
                    statement.bindNull(38)
                    statement.bindNull(39)
                }
                // pickupInterval fills 40 and 41 as start then end; the redeem interval reuses the
                // same PickupInterval shape at 58 and 59.
                val _tmpPickupInterval: PickupInterval? = entity.pickupInterval
                if (_tmpPickupInterval != null) {
                    val intervalStart: String? = _tmpPickupInterval.intervalStart
                    if (intervalStart == null) {
                        statement.bindNull(40)
                    } else {
                        statement.bindString(40, intervalStart)
                    }
                    val intervalEnd: String? = _tmpPickupInterval.intervalEnd
                    if (intervalEnd == null) {
                        statement.bindNull(41)
                    } else {
                        statement.bindString(41, intervalEnd)
                    }
                } else {
                    statement.bindNull(40)
                    statement.bindNull(41)
                }
                // The pickup location owns ten columns, 42 to 51: information, seven address
                // columns of which the last two hold the country, then latitude and longitude. A
                // null location binds NULL to all ten.
                val _tmpPickupLocation: StoreLocation? = entity.pickupLocation
                if (_tmpPickupLocation != null) {
                    val information: String? = _tmpPickupLocation.information
                    if (information == null) {
                        statement.bindNull(42)
                    } else {
                        statement.bindString(42, information)
                    }
                    // A null address under a present location clears 43 to 49 but still binds
                    // information at 42 and the coordinates at 50 and 51.
                    val _tmpAddress: Address? = _tmpPickupLocation.address
                    if (_tmpAddress != null) {
                        val streetAddress: String? = _tmpAddress.streetAddress
                        if (streetAddress == null) {
                            statement.bindNull(43)
                        } else {
                            statement.bindString(43, streetAddress)
                        }
                        val city: String? = _tmpAddress.city
                        if (city == null) {
                            statement.bindNull(44)
                        } else {
                            statement.bindString(44, city)
                        }
                        val county: String? = _tmpAddress.county
                        if (county == null) {
                            statement.bindNull(45)
                        } else {
                            statement.bindString(45, county)
                        }
                        val postalCode: String? = _tmpAddress.postalCode
                        if (postalCode == null) {
                            statement.bindNull(46)
                        } else {
                            statement.bindString(46, postalCode)
                        }
                        val stateOrProvince: String? = _tmpAddress.stateOrProvince
                        if (stateOrProvince == null) {
                            statement.bindNull(47)
                        } else {
                            statement.bindString(47, stateOrProvince)
                        }
                        // The country nests inside the address: isoCode goes to 48 and countryName
                        // to 49, and a null country clears only those two.
                        val _tmpPickupCountry: PickupCountry? = _tmpAddress.pickupCountry_
                        if (_tmpPickupCountry != null) {
                            val isoCode: String? = _tmpPickupCountry.isoCode
                            if (isoCode == null) {
                                statement.bindNull(48)
                            } else {
                                statement.bindString(48, isoCode)
                            }
                            val countryName: String? = _tmpPickupCountry.countryName
                            if (countryName == null) {
                                statement.bindNull(49)
                            } else {
                                statement.bindString(49, countryName)
                            }
                        } else {
                            statement.bindNull(48)
                            statement.bindNull(49)
                        }
                    } else {
                        // Must cover 43 through 49, including the two country columns, since the
                        // country cannot be reached without an address.
                        statement.bindNull(43)
                        statement.bindNull(44)
                        statement.bindNull(45)
                        statement.bindNull(46)
                        statement.bindNull(47)
                        statement.bindNull(48)
                        statement.bindNull(49)
                    }
                    val _tmpLatLngInfo: LatLngInfo? = _tmpPickupLocation.latLngInfo
                    // Coordinates bind as doubles with no null check of their own; only a missing
                    // LatLngInfo yields NULL for both.
                    if (_tmpLatLngInfo != null) {
                        statement.bindDouble(50, _tmpLatLngInfo.latitude)
                        statement.bindDouble(51, _tmpLatLngInfo.longitude)
                    } else {
                        statement.bindNull(50)
                        statement.bindNull(51)
                    }
                } else {
                    // Must list every index from 42 to 51; leaving one out would let that column
                    // keep whatever the statement last held for the previous order.
                    statement.bindNull(42)
                    statement.bindNull(43)
                    statement.bindNull(44)
                    statement.bindNull(45)
                    statement.bindNull(46)
                    statement.bindNull(47)
                    statement.bindNull(48)
                    statement.bindNull(49)
                    statement.bindNull(50)
                    statement.bindNull(51)
                }
                // Each Price takes three columns: currency text, then decimals and minorUnits as
                // separate integers, with no combined amount computed here. A price of currency
                // "EUR", decimals 2 and minorUnits 450 binds "EUR", 2 and 450 at 52, 53 and 54.
                val _tmpPrice: Price? = entity.price
                if (_tmpPrice != null) {
                    val currency: String? = _tmpPrice.currency
                    if (currency == null) {
                        statement.bindNull(52)
                    } else {
                        statement.bindString(52, currency)
                    }
                    statement.bindLong(53, _tmpPrice.decimals.toLong())
                    statement.bindLong(54, _tmpPrice.minorUnits.toLong())
                } else {
                    statement.bindNull(52)
                    statement.bindNull(53)
                    statement.bindNull(54)
                }
                // totalPrice uses the same three-column layout at 55 to 57, and a null totalPrice
                // clears all three.
                val _tmpTotalPrice: Price? = entity.totalPrice
                if (_tmpTotalPrice != null) {
                    val currency_1: String? = _tmpTotalPrice.currency
                    if (currency_1 == null) {
                        statement.bindNull(55)
                    } else {
                        statement.bindString(55, currency_1)
                    }
                    statement.bindLong(56, _tmpTotalPrice.decimals.toLong())
                    statement.bindLong(57, _tmpTotalPrice.minorUnits.toLong())
                } else {
                    statement.bindNull(55)
                    statement.bindNull(56)
                    statement.bindNull(57)
                }
                // Redeem interval at 58 and 59, same start then end order as the pickup interval.
                val _tmpRedeemInterval: PickupInterval? = entity.redeemInterval
                if (_tmpRedeemInterval != null) {
                    val intervalStart_1: String? = _tmpRedeemInterval.intervalStart
                    if (intervalStart_1 == null) {
                        statement.bindNull(58)
                    } else {
                        statement.bindString(58, intervalStart_1)
                    }
                    val intervalEnd_1: String? = _tmpRedeemInterval.intervalEnd
                    if (intervalEnd_1 == null) {
                        statement.bindNull(59)
                    } else {
                        statement.bindString(59, intervalEnd_1)
                    }
                } else {
                    statement.bindNull(58)
                    statement.bindNull(59)
                }
                // Store logo at 60 and 61, same URL then id order as the other pictures.
                val _tmpStoreLogo: Picture? = entity.storeLogo
                if (_tmpStoreLogo != null) {
                    val currentUrl_2: String? = _tmpStoreLogo.currentUrl
                    if (currentUrl_2 == null) {
                        statement.bindNull(60)
                    } else {
                        statement.bindString(60, currentUrl_2)
                    }
                    val pictureId_2: String? = _tmpStoreLogo.pictureId
                    if (pictureId_2 == null) {
                        statement.bindNull(61)
                    } else {
                        statement.bindString(61, pictureId_2)
                    }
                } else {
                    statement.bindNull(60)
                    statement.bindNull(61)
                }
                // Additional information spans 62 to 81: five scalar columns, the joined track and
                // trace URLs at 67, then fourteen user address columns at 68 to 81.
                val _tmpAdditionalOrderInformation: AdditionalOrderInformation? = entity.additionalOrderInformation
                if (_tmpAdditionalOrderInformation != null) {
                    val charityItemDescription: String? = _tmpAdditionalOrderInformation.charityItemDescription
                    if (charityItemDescription == null) {
                        statement.bindNull(62)
                    } else {
                        statement.bindString(62, charityItemDescription)
                    }
                    val manifestUrl: String? = _tmpAdditionalOrderInformation.manifestUrl
                    if (manifestUrl == null) {
                        statement.bindNull(63)
                    } else {
                        statement.bindString(63, manifestUrl)
                    }
                    val nameOfRedeemer: String? = _tmpAdditionalOrderInformation.nameOfRedeemer
                    if (nameOfRedeemer == null) {
                        statement.bindNull(64)
                    } else {
                        statement.bindString(64, nameOfRedeemer)
                    }
                    // Same three-state encoding as needsSync: NULL when unknown, otherwise 1 or 0.
                    val pickupDocumentHasBeenGenerated: Boolean? = _tmpAdditionalOrderInformation.pickupDocumentHasBeenGenerated
                    val _tmp_1: Int?
                    if (pickupDocumentHasBeenGenerated == null) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = if (pickupDocumentHasBeenGenerated) 1 else 0
                    }
                    if (_tmp_1 == null) {
                        statement.bindNull(65)
                    } else {
                        statement.bindLong(65, _tmp_1.toLong())
                    }
                    val redeemedAt: String? = _tmpAdditionalOrderInformation.redeemedAt
                    if (redeemedAt == null) {
                        statement.bindNull(66)
                    } else {
                        statement.bindString(66, redeemedAt)
                    }
                    // The URL collection is stored in one column through
                    // ResponseConverters.joinStrings; its result is bound as text, or NULL when it
                    // returns null.
                    val _tmpStr: String? = ResponseConverters.joinStrings(_tmpAdditionalOrderInformation.trackAndTraceUrls)
                    if (_tmpStr == null) {
                        statement.bindNull(67)
                    } else {
                        statement.bindString(67, _tmpStr)
                    }
                    // The user address fills 68 to 81 in the SET order of the query, each nullable
                    // field binding NULL on its own.
                    val _tmpUserAddress: UserAddress? = _tmpAdditionalOrderInformation.userAddress
                    if (_tmpUserAddress != null) {
                        val name: String? = _tmpUserAddress.name
                        if (name == null) {
                            statement.bindNull(68)
                        } else {
                            statement.bindString(68, name)
                        }
                        val email: String? = _tmpUserAddress.email
                        if (email == null) {
                            statement.bindNull(69)
                        } else {
                            statement.bindString(69, email)
                        }
                        val phoneCountryCode: String? = _tmpUserAddress.phoneCountryCode
                        if (phoneCountryCode == null) {
                            statement.bindNull(70)
                        } else {
                            statement.bindString(70, phoneCountryCode)
                        }
                        val phone: String? = _tmpUserAddress.phone
                        if (phone == null) {
                            statement.bindNull(71)
                        } else {
                            statement.bindString(71, phone)
                        }
                        val address1: String? = _tmpUserAddress.address1
                        if (address1 == null) {
                            statement.bindNull(72)
                        } else {
                            statement.bindString(72, address1)
                        }
                        val address2: String? = _tmpUserAddress.address2
                        if (address2 == null) {
                            statement.bindNull(73)
                        } else {
                            statement.bindString(73, address2)
                        }
                        val city_1: String? = _tmpUserAddress.city
                        if (city_1 == null) {
                            statement.bindNull(74)
                        } else {
                            statement.bindString(74, city_1)
                        }
                        val state: String? = _tmpUserAddress.state
                        if (state == null) {
                            statement.bindNull(75)
                        } else {
                            statement.bindString(75, state)
                        }
                        val postalCode_1: String? = _tmpUserAddress.postalCode
                        if (postalCode_1 == null) {
                            statement.bindNull(76)
                        } else {
                            statement.bindString(76, postalCode_1)
                        }
                        val country: String? = _tmpUserAddress.country
                        if (country == null) {
                            statement.bindNull(77)
                        } else {
                            statement.bindString(77, country)
                        }
                        val streetName: String? = _tmpUserAddress.streetName
                        if (streetName == null) {
                            statement.bindNull(78)
                        } else {
                            statement.bindString(78, streetName)
                        }
                        val houseNumber: String? = _tmpUserAddress.houseNumber
                        if (houseNumber == null) {
                            statement.bindNull(79)
                        } else {
                            statement.bindString(79, houseNumber)
                        }
                        val houseNumberAddition: String? = _tmpUserAddress.houseNumberAddition
                        if (houseNumberAddition == null) {
                            statement.bindNull(80)
                        } else {
                            statement.bindString(80, houseNumberAddition)
                        }
                        // userAddressType goes through the converters object like orderType at 23,
                        // and null skips the conversion.
                        val _tmpUserAddressType = _tmpUserAddress.userAddressType
                        if (_tmpUserAddressType == null) {
                            statement.bindNull(81)
                        } else {
                            statement.bindString(81, converters.toUserAddressTypeString(_tmpUserAddressType))
                        }
                    } else {
                        // With no user address its fourteen columns are cleared, while 62 to 67
                        // keep the values bound above for this order.
                        statement.bindNull(68)
                        statement.bindNull(69)
                        statement.bindNull(70)
                        statement.bindNull(71)
                        statement.bindNull(72)
                        statement.bindNull(73)
                        statement.bindNull(74)
                        statement.bindNull(75)
                        statement.bindNull(76)
                        statement.bindNull(77)
                        statement.bindNull(78)
                        statement.bindNull(79)
                        statement.bindNull(80)
                        statement.bindNull(81)
                    }
                } else {
                    // With no additional information all twenty of its columns, 62 to 81, are
                    // cleared, the user address block included.
                    statement.bindNull(62)
                    statement.bindNull(63)
                    statement.bindNull(64)
                    statement.bindNull(65)
                    statement.bindNull(66)
                    statement.bindNull(67)
                    statement.bindNull(68)
                    statement.bindNull(69)
                    statement.bindNull(70)
                    statement.bindNull(71)
                    statement.bindNull(72)
                    statement.bindNull(73)
                    statement.bindNull(74)
                    statement.bindNull(75)
                    statement.bindNull(76)
                    statement.bindNull(77)
                    statement.bindNull(78)
                    statement.bindNull(79)
                    statement.bindNull(80)
                    statement.bindNull(81)
                }
                // Index 82 is the WHERE key, read from orderId a second time. A null id binds NULL
                // and the update then matches no row.
                val orderId_2: String? = entity.orderId
                if (orderId_2 == null) {
                    statement.bindNull(82)
                } else {
                    statement.bindString(82, orderId_2)
                }
            }
        }
    }

    /**
     * Reads the same mode as bindOrder, so the placeholder count matches the bindings: one for
     * delete, 82 for update.
     */
    override fun createQuery(): String = when (mode) {
            // Matches rows by orderId only, so at most the rows carrying that id are removed.
            0 -> "DELETE FROM `orders` WHERE `orderId` = ?"
            else -> "UPDATE OR ABORT `orders` SET `cancelUntil` = ?,`confirmationEmail` = ?,`foodHandlingInstruction` = ?,`buffetHandlingInstruction` = ?,`canUserSupplyPackaging` = ?,`packagingOption` = ?,`isRated` = ?,`canBeRated` = ?,`itemCollectionInfo` = ?,`itemId` = ?,`itemName` = ?,`storeTimeZone` = ?,`quantity` = ?,`overallRating` = ?,`orderId` = ?,`state` = ?,`storeBranch` = ?,`storeId` = ?,`storeName` = ?,`timeOfPurchase` = ?,`isBuffet` = ?,`canShowBestBeforeExplainer` = ?,`orderType` = ?,`pickupWindowChanged` = ?,`paymentMethodDisplayName` = ?,`cancelledOrRefundedAtUtc` = ?,`supportReqCreatedAtUtc` = ?,`expectedBankDays` = ?,`paymentState` = ?,`cancellingEntity` = ?,`isSupportAvailable` = ?,`isExcludedFromExpenseRating` = ?,`needsSync` = ?,`hasCollectionTimeChanged` = ?,`hasCollectionStateChanged` = ?,`cover_currentUrl` = ?,`cover_pictureId` = ?,`logo_currentUrl` = ?,`logo_pictureId` = ?,`pickup_intervalStart` = ?,`pickup_intervalEnd` = ?,`information` = ?,`streetAddress` = ?,`city` = ?,`county` = ?,`postalCode` = ?,`stateOrProvince` = ?,`isoCode` = ?,`countryName` = ?,`latitude` = ?,`longitude` = ?,`currency` = ?,`decimals` = ?,`minorUnits` = ?,`total_price_currency` = ?,`total_price_decimals` = ?,`total_price_minorUnits` = ?,`redeem_intervalStart` = ?,`redeem_intervalEnd` = ?,`store_logo_currentUrl` = ?,`store_logo_pictureId` = ?,`additional_order_details_charityItemDescription` = ?,`additional_order_details_manifestUrl` = ?,`additional_order_details_nameOfRedeemer` = ?,`additional_order_details_pickupDocumentHasBeenGenerated` = ?,`additional_order_details_redeemedAt` = ?,`additional_order_details_trackAndTraceUrls` = ?,`additional_order_details__user_address_name` = ?,`additional_order_details__user_address_email` = ?,`additional_order_details__user_address_phoneCountryCode` = ?,`additional_order_details__user_address_phone` = ?,`additional_order_details__user_address_address1` = ?,`additional_order_details__user_address_address2` = ?,`additional_order_details__user_address_city` = ?,`additional_order_details__user_address_state` = ?,`additional_order_details__user_address_postalCode` = ?,`additional_order_details__user_address_country` = ?,`additional_order_details__user_address_streetName` = ?,`additional_order_details__user_address_houseNumber` = ?,`additional_order_details__user_address_houseNumberAddition` = ?,`additional_order_details__user_address_userAddressType` = ? WHERE `orderId` = ?"
        }
}
