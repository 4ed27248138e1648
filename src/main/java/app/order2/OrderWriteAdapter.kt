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
import q4.f_2
import u4.g_2

/**
 * Binds an order to the delete (mode 0) or update statement of the `orders` table.
 */
class OrderWriteAdapter(
    val converters: ContextDao,
    database: LocalDatabase,
    val mode: Int
) : f_2(database, 0) {
    /**
     * The cast assumes every entity passed in is an Order. Any other type throws
     * ClassCastException before a single parameter is bound. Both modes go through bindOrder,
     * which picks the column layout from mode.
     */
    override fun t(statement: g_2, entity: Any?) {
        when (mode) {
            0 -> bindOrder(statement, entity as Order)
            else -> bindOrder(statement, entity as Order)
        }
    }

    /**
     * Parameters are bound in the exact order of the placeholders in h() for the same mode, and
     * indexes are 1-based. Adding, removing or reordering a column means changing the SQL text and
     * every index below, including the null-only branches that bind whole groups at once. A slot
     * that is skipped or shifted by one writes a value into the wrong column rather than failing.
     */
    fun bindOrder(statement: g_2, entity: Order) {
        when (mode) {
            // The delete statement has a single placeholder, which is the key in its WHERE clause.
            0 -> {
                val orderId: String? = entity.orderId
                // A null orderId binds NULL, and `orderId = NULL` is never true in SQL, so the
                // delete then removes no row.
                if (orderId == null) {
                    statement.z(1)
                } else {
                    statement.q(1, orderId)
                }
            }
            else -> {
                // Slots 1–81 follow the SET list in order, and slot 82 is the WHERE key. z binds
                // NULL, q binds text and T binds an integer. Nullable strings map null to NULL, so
                // an empty string and a missing value stay distinct.
                val cancelUntil: String? = entity.cancelUntil
                if (cancelUntil == null) {
                    statement.z(1)
                } else {
                    statement.q(1, cancelUntil)
                }
                val confirmationEmail: String? = entity.confirmationEmail
                if (confirmationEmail == null) {
                    statement.z(2)
                } else {
                    statement.q(2, confirmationEmail)
                }
                val foodHandlingInstruction: String? = entity.foodHandlingInstruction
                if (foodHandlingInstruction == null) {
                    statement.z(3)
                } else {
                    statement.q(3, foodHandlingInstruction)
                }
                val buffetHandlingInstruction: String? = entity.buffetHandlingInstruction
                if (buffetHandlingInstruction == null) {
                    statement.z(4)
                } else {
                    statement.q(4, buffetHandlingInstruction)
                }
                // Non-null Booleans are stored as integers: true binds 1 and false binds 0. They
                // never produce NULL.
                val tmp: Int = if (entity.canUserSupplyPackaging) 1 else 0
                statement.T(5, tmp.toLong())
                // Enums are stored by constant name, for example a constant X is stored as the
                // text "X". Renaming a PackagingOptions constant leaves existing rows holding the
                // old name.
                val _tmpPackagingOption: PackagingOptions = entity.packagingOption
                val _tmpPackagingOption_1: String? = _tmpPackagingOption.name
                if (_tmpPackagingOption_1 == null) {
                    statement.z(6)
                } else {
                    statement.q(6, _tmpPackagingOption_1)
                }
                val tmp_1: Int = if (entity.isRated) 1 else 0
                statement.T(7, tmp_1.toLong())
                val tmp_2: Int = if (entity.canBeRated) 1 else 0
                statement.T(8, tmp_2.toLong())
                val itemCollectionInfo: String? = entity.itemCollectionInfo
                if (itemCollectionInfo == null) {
                    statement.z(9)
                } else {
                    statement.q(9, itemCollectionInfo)
                }
                val itemId: String? = entity.itemId
                if (itemId == null) {
                    statement.z(10)
                } else {
                    statement.q(10, itemId)
                }
                val itemName: String? = entity.itemName
                if (itemName == null) {
                    statement.z(11)
                } else {
                    statement.q(11, itemName)
                }
                val storeTimeZone: String? = entity.storeTimeZone
                if (storeTimeZone == null) {
                    statement.z(12)
                } else {
                    statement.q(12, storeTimeZone)
                }
                // quantity is a non-null Int, so it is always bound, widened to Long.
                statement.T(13, entity.quantity.toLong())
                // Because the rating is nullable, a missing rating stays NULL and is not confused
                // with a rating of 0.
                val overallRating: Int? = entity.overallRating
                if (overallRating == null) {
                    statement.z(14)
                } else {
                    statement.T(14, overallRating.toLong())
                }
                // The key is also written into its own column. It comes from the same orderId as
                // slot 82, so the SET never moves the matched row to a different key.
                val orderId_1: String? = entity.orderId
                if (orderId_1 == null) {
                    statement.z(15)
                } else {
                    statement.q(15, orderId_1)
                }
                // The state is stored by OrderState constant name, under the same renaming rule as
                // packagingOption.
                val _tmpState: OrderState = entity.state
                val _tmpState_1: String? = _tmpState.name
                if (_tmpState_1 == null) {
                    statement.z(16)
                } else {
                    statement.q(16, _tmpState_1)
                }
                val storeBranch: String? = entity.storeBranch
                if (storeBranch == null) {
                    statement.z(17)
                } else {
                    statement.q(17, storeBranch)
                }
                val storeId: String? = entity.storeId
                if (storeId == null) {
                    statement.z(18)
                } else {
                    statement.q(18, storeId)
                }
                val storeName: String? = entity.storeName
                if (storeName == null) {
                    statement.z(19)
                } else {
                    statement.q(19, storeName)
                }
                val timeOfPurchase: String? = entity.timeOfPurchase
                if (timeOfPurchase == null) {
                    statement.z(20)
                } else {
                    statement.q(20, timeOfPurchase)
                }
                val tmp_3: Int = if (entity.isBuffet) 1 else 0
                statement.T(21, tmp_3.toLong())
                val tmp_4: Int = if (entity.canShowBestBeforeExplainer) 1 else 0
                statement.T(22, tmp_4.toLong())
                // The stored text comes from the ContextDao converter, not from an enum name.
                // Reading orderType back has to use the matching conversion, or the value will not
                // round-trip.
                val _tmpOrderType = entity.orderType
                if (_tmpOrderType == null) {
                    statement.z(23)
                } else {
                    statement.q(23, converters.toOrderTypeString(_tmpOrderType))
                }
                val tmp_5: Int = if (entity.pickupWindowChanged) 1 else 0
                statement.T(24, tmp_5.toLong())
                val paymentMethodDisplayName: String? = entity.paymentMethodDisplayName
                if (paymentMethodDisplayName == null) {
                    statement.z(25)
                } else {
                    statement.q(25, paymentMethodDisplayName)
                }
                val cancelledOrRefundedAtUtc: String? = entity.cancelledOrRefundedAtUtc
                if (cancelledOrRefundedAtUtc == null) {
                    statement.z(26)
                } else {
                    statement.q(26, cancelledOrRefundedAtUtc)
                }
                val supportReqCreatedAtUtc: String? = entity.supportReqCreatedAtUtc
                if (supportReqCreatedAtUtc == null) {
                    statement.z(27)
                } else {
                    statement.q(27, supportReqCreatedAtUtc)
                }
                // expectedBankDays is non-null and is always bound as a Long.
                statement.T(28, entity.expectedBankDays.toLong())
                // For a nullable enum, a missing payment state binds NULL instead of a name.
                // cancellingEntity below follows the same rule in slot 30.
                val _tmpPaymentState: PaymentState? = entity.paymentState
                val _tmpPaymentState_1: String?
                if (_tmpPaymentState != null) {
                    _tmpPaymentState_1 = _tmpPaymentState.name
                } else {
                    _tmpPaymentState_1 = null
                }
                if (_tmpPaymentState_1 == null) {
                    statement.z(29)
                } else {
                    statement.q(29, _tmpPaymentState_1)
                }
                val _tmpCancellingEntity: CancellingEntity? = entity.cancellingEntity
                val _tmpCancellingEntity_1: String?
                if (_tmpCancellingEntity != null) {
                    _tmpCancellingEntity_1 = _tmpCancellingEntity.name
                } else {
                    _tmpCancellingEntity_1 = null
                }
                if (_tmpCancellingEntity_1 == null) {
                    statement.z(30)
                } else {
                    statement.q(30, _tmpCancellingEntity_1)
                }
                val tmp_6: Int = if (entity.isSupportAvailable) 1 else 0
                statement.T(31, tmp_6.toLong())
                val tmp_7: Int = if (entity.isExcludedFromExpenseRating) 1 else 0
                statement.T(32, tmp_7.toLong())
                // This nullable Boolean has three states: null binds NULL, true binds 1 and false
                // binds 0. An unknown sync state therefore stays distinct from false.
                val needsSync: Boolean? = entity.needsSync
                val _tmp: Int?
                if (needsSync == null) {
                    _tmp = null
                } else {
                    _tmp = if (needsSync) 1 else 0
                }
                if (_tmp == null) {
                    statement.z(33)
                } else {
                    statement.T(33, _tmp.toLong())
                }
                val tmp_8: Int = if (entity.hasCollectionTimeChanged) 1 else 0
                statement.T(34, tmp_8.toLong())
                val tmp_9: Int = if (entity.hasCollectionStateChanged) 1 else 0
                statement.T(35, tmp_9.toLong())
                // Embedded objects are flattened into prefixed columns. When the object is null,
                // every one of its columns is bound NULL, so slots 36–37 are filled on both paths.
                // itemLogo (38–39) and storeLogo (60–61) use the same shape.
                val _tmpItemCoverImage: Picture? = entity.itemCoverImage
                if (_tmpItemCoverImage != null) {
                    val currentUrl: String? = _tmpItemCoverImage.currentUrl
                    if (currentUrl == null) {
                        statement.z(36)
                    } else {
                        statement.q(36, currentUrl)
                    }
                    val pictureId: String? = _tmpItemCoverImage.pictureId
                    if (pictureId == null) {
                        statement.z(37)
                    } else {
                        statement.q(37, pictureId)
                    }
                } else {
                    statement.z(36)
                    statement.z(37)
                }
                val _tmpItemLogo: Picture? = entity.itemLogo
                if (_tmpItemLogo != null) {
                    val currentUrl_1: String? = _tmpItemLogo.currentUrl
                    if (currentUrl_1 == null) {
                        statement.z(38)
                    } else {
                        statement.q(38, currentUrl_1)
                    }
                    val pictureId_1: String? = _tmpItemLogo.pictureId
                    if (pictureId_1 == null) {
                        statement.z(39)
                    } else {
                        statement.q(39, pictureId_1)
                    }
                } else {
                    statement.z(38)
                    statement.z(39)
                }
                // The pickup window takes slots 40–41, start then end. Both are stored as the
                // strings given, with no parsing.
                val _tmpPickupInterval: PickupInterval? = entity.pickupInterval
                if (_tmpPickupInterval != null) {
                    val intervalStart: String? = _tmpPickupInterval.intervalStart
                    if (intervalStart == null) {
                        statement.z(40)
                    } else {
                        statement.q(40, intervalStart)
                    }
                    val intervalEnd: String? = _tmpPickupInterval.intervalEnd
                    if (intervalEnd == null) {
                        statement.z(41)
                    } else {
                        statement.q(41, intervalEnd)
                    }
                } else {
                    statement.z(40)
                    statement.z(41)
                }
                // The pickup location spans slots 42–51: information, then seven address columns
                // (43–49), then latitude and longitude (50–51). A null location nulls all ten
                // slots. A null address nulls only 43–49, and a null country only 48–49.
                val _tmpPickupLocation: StoreLocation? = entity.pickupLocation
                if (_tmpPickupLocation != null) {
                    val information: String? = _tmpPickupLocation.information
                    if (information == null) {
                        statement.z(42)
                    } else {
                        statement.q(42, information)
                    }
                    val _tmpAddress: Address? = _tmpPickupLocation.address
                    if (_tmpAddress != null) {
                        val streetAddress: String? = _tmpAddress.streetAddress
                        if (streetAddress == null) {
                            statement.z(43)
                        } else {
                            statement.q(43, streetAddress)
                        }
                        val city: String? = _tmpAddress.city
                        if (city == null) {
                            statement.z(44)
                        } else {
                            statement.q(44, city)
                        }
                        val county: String? = _tmpAddress.county
                        if (county == null) {
                            statement.z(45)
                        } else {
                            statement.q(45, county)
                        }
                        val postalCode: String? = _tmpAddress.postalCode
                        if (postalCode == null) {
                            statement.z(46)
                        } else {
                            statement.q(46, postalCode)
                        }
                        val stateOrProvince: String? = _tmpAddress.stateOrProvince
                        if (stateOrProvince == null) {
                            statement.z(47)
                        } else {
                            statement.q(47, stateOrProvince)
                        }
                        // Country fields sit inside the address group. A present address with no
                        // country still binds its own five columns and nulls only 48–49.
                        val _tmpPickupCountry: PickupCountry? = _tmpAddress.pickupCountry_
                        if (_tmpPickupCountry != null) {
                            val isoCode: String? = _tmpPickupCountry.isoCode
                            if (isoCode == null) {
                                statement.z(48)
                            } else {
                                statement.q(48, isoCode)
                            }
                            val countryName: String? = _tmpPickupCountry.countryName
                            if (countryName == null) {
                                statement.z(49)
                            } else {
                                statement.q(49, countryName)
                            }
                        } else {
                            statement.z(48)
                            statement.z(49)
                        }
                    } else {
                        statement.z(43)
                        statement.z(44)
                        statement.z(45)
                        statement.z(46)
                        statement.z(47)
                        statement.z(48)
                        statement.z(49)
                    }
                    val _tmpLatLngInfo: LatLngInfo? = _tmpPickupLocation.latLngInfo
                    if (_tmpLatLngInfo != null) {
                        // t takes the value first and the index second, the reverse of q and T.
                        statement.t(_tmpLatLngInfo.latitude, 50)
                        statement.t(_tmpLatLngInfo.longitude, 51)
                    } else {
                        statement.z(50)
                        statement.z(51)
                    }
                } else {
                    statement.z(42)
                    statement.z(43)
                    statement.z(44)
                    statement.z(45)
                    statement.z(46)
                    statement.z(47)
                    statement.z(48)
                    statement.z(49)
                    statement.z(50)
                    statement.z(51)
                }
                // price and totalPrice each take three slots: currency, decimals and minorUnits,
                // at 52–54 and 55–57. decimals and minorUnits are bound as integers when the Price
                // exists and as NULL only when the whole Price is null.
                val _tmpPrice: Price? = entity.price
                if (_tmpPrice != null) {
                    val currency: String? = _tmpPrice.currency
                    if (currency == null) {
                        statement.z(52)
                    } else {
                        statement.q(52, currency)
                    }
                    statement.T(53, _tmpPrice.decimals.toLong())
                    statement.T(54, _tmpPrice.minorUnits.toLong())
                } else {
                    statement.z(52)
                    statement.z(53)
                    statement.z(54)
                }
                val _tmpTotalPrice: Price? = entity.totalPrice
                if (_tmpTotalPrice != null) {
                    val currency_1: String? = _tmpTotalPrice.currency
                    if (currency_1 == null) {
                        statement.z(55)
                    } else {
                        statement.q(55, currency_1)
                    }
                    statement.T(56, _tmpTotalPrice.decimals.toLong())
                    statement.T(57, _tmpTotalPrice.minorUnits.toLong())
                } else {
                    statement.z(55)
                    statement.z(56)
                    statement.z(57)
                }
                // This has the same shape as pickupInterval but writes the redeem_ columns in
                // slots 58–59. The two intervals must not swap slot ranges.
                val _tmpRedeemInterval: PickupInterval? = entity.redeemInterval
                if (_tmpRedeemInterval != null) {
                    val intervalStart_1: String? = _tmpRedeemInterval.intervalStart
                    if (intervalStart_1 == null) {
                        statement.z(58)
                    } else {
                        statement.q(58, intervalStart_1)
                    }
                    val intervalEnd_1: String? = _tmpRedeemInterval.intervalEnd
                    if (intervalEnd_1 == null) {
                        statement.z(59)
                    } else {
                        statement.q(59, intervalEnd_1)
                    }
                } else {
                    statement.z(58)
                    statement.z(59)
                }
                val _tmpStoreLogo: Picture? = entity.storeLogo
                if (_tmpStoreLogo != null) {
                    val currentUrl_2: String? = _tmpStoreLogo.currentUrl
                    if (currentUrl_2 == null) {
                        statement.z(60)
                    } else {
                        statement.q(60, currentUrl_2)
                    }
                    val pictureId_2: String? = _tmpStoreLogo.pictureId
                    if (pictureId_2 == null) {
                        statement.z(61)
                    } else {
                        statement.q(61, pictureId_2)
                    }
                } else {
                    statement.z(60)
                    statement.z(61)
                }
                // Additional information covers slots 62–81. When it is absent, all twenty slots
                // are bound NULL, including the fourteen user-address slots 68–81 that are nested
                // inside it.
                val _tmpAdditionalOrderInformation: AdditionalOrderInformation? = entity.additionalOrderInformation
                if (_tmpAdditionalOrderInformation != null) {
                    val charityItemDescription: String? = _tmpAdditionalOrderInformation.charityItemDescription
                    if (charityItemDescription == null) {
                        statement.z(62)
                    } else {
                        statement.q(62, charityItemDescription)
                    }
                    val manifestUrl: String? = _tmpAdditionalOrderInformation.manifestUrl
                    if (manifestUrl == null) {
                        statement.z(63)
                    } else {
                        statement.q(63, manifestUrl)
                    }
                    val nameOfRedeemer: String? = _tmpAdditionalOrderInformation.nameOfRedeemer
                    if (nameOfRedeemer == null) {
                        statement.z(64)
                    } else {
                        statement.q(64, nameOfRedeemer)
                    }
                    // This is a nullable Boolean: NULL, 1 or 0, as with needsSync.
                    val pickupDocumentHasBeenGenerated: Boolean? = _tmpAdditionalOrderInformation.pickupDocumentHasBeenGenerated
                    val _tmp_1: Int?
                    if (pickupDocumentHasBeenGenerated == null) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = if (pickupDocumentHasBeenGenerated) 1 else 0
                    }
                    if (_tmp_1 == null) {
                        statement.z(65)
                    } else {
                        statement.T(65, _tmp_1.toLong())
                    }
                    val redeemedAt: String? = _tmpAdditionalOrderInformation.redeemedAt
                    if (redeemedAt == null) {
                        statement.z(66)
                    } else {
                        statement.q(66, redeemedAt)
                    }
                    // The URL list is stored as one text value produced by
                    // ResponseConverters.joinStrings, and a null result binds NULL. The column
                    // holds that single string, not separate rows.
                    val _tmpStr: String? = ResponseConverters.joinStrings(_tmpAdditionalOrderInformation.trackAndTraceUrls)
                    if (_tmpStr == null) {
                        statement.z(67)
                    } else {
                        statement.q(67, _tmpStr)
                    }
                    // The user address fills slots 68–81 in this order. The last one,
                    // userAddressType, goes through the ContextDao converter like orderType.
                    val _tmpUserAddress: UserAddress? = _tmpAdditionalOrderInformation.userAddress
                    if (_tmpUserAddress != null) {
                        val name: String? = _tmpUserAddress.name
                        if (name == null) {
                            statement.z(68)
                        } else {
                            statement.q(68, name)
                        }
                        val email: String? = _tmpUserAddress.email
                        if (email == null) {
                            statement.z(69)
                        } else {
                            statement.q(69, email)
                        }
                        val phoneCountryCode: String? = _tmpUserAddress.phoneCountryCode
                        if (phoneCountryCode == null) {
                            statement.z(70)
                        } else {
                            statement.q(70, phoneCountryCode)
                        }
                        val phone: String? = _tmpUserAddress.phone
                        if (phone == null) {
                            statement.z(71)
                        } else {
                            statement.q(71, phone)
                        }
                        val address1: String? = _tmpUserAddress.address1
                        if (address1 == null) {
                            statement.z(72)
                        } else {
                            statement.q(72, address1)
                        }
                        val address2: String? = _tmpUserAddress.address2
                        if (address2 == null) {
                            statement.z(73)
                        } else {
                            statement.q(73, address2)
                        }
                        val city_1: String? = _tmpUserAddress.city
                        if (city_1 == null) {
                            statement.z(74)
                        } else {
                            statement.q(74, city_1)
                        }
                        val state: String? = _tmpUserAddress.state
                        if (state == null) {
                            statement.z(75)
                        } else {
                            statement.q(75, state)
                        }
                        val postalCode_1: String? = _tmpUserAddress.postalCode
                        if (postalCode_1 == null) {
                            statement.z(76)
                        } else {
                            statement.q(76, postalCode_1)
                        }
                        val country: String? = _tmpUserAddress.country
                        if (country == null) {
                            statement.z(77)
                        } else {
                            statement.q(77, country)
                        }
                        val streetName: String? = _tmpUserAddress.streetName
                        if (streetName == null) {
                            statement.z(78)
                        } else {
                            statement.q(78, streetName)
                        }
                        val houseNumber: String? = _tmpUserAddress.houseNumber
                        if (houseNumber == null) {
                            statement.z(79)
                        } else {
                            statement.q(79, houseNumber)
                        }
                        val houseNumberAddition: String? = _tmpUserAddress.houseNumberAddition
                        if (houseNumberAddition == null) {
                            statement.z(80)
                        } else {
                            statement.q(80, houseNumberAddition)
                        }
                        val _tmpUserAddressType = _tmpUserAddress.userAddressType
                        if (_tmpUserAddressType == null) {
                            statement.z(81)
                        } else {
                            statement.q(81, converters.toUserAddressTypeString(_tmpUserAddressType))
                        }
                    } else {
                        // This branch must null the same fourteen slots that the non-null branch
                        // binds.
                        statement.z(68)
                        statement.z(69)
                        statement.z(70)
                        statement.z(71)
                        statement.z(72)
                        statement.z(73)
                        statement.z(74)
                        statement.z(75)
                        statement.z(76)
                        statement.z(77)
                        statement.z(78)
                        statement.z(79)
                        statement.z(80)
                        statement.z(81)
                    }
                } else {
                    statement.z(62)
                    statement.z(63)
                    statement.z(64)
                    statement.z(65)
                    statement.z(66)
                    statement.z(67)
                    statement.z(68)
                    statement.z(69)
                    statement.z(70)
                    statement.z(71)
                    statement.z(72)
                    statement.z(73)
                    statement.z(74)
                    statement.z(75)
                    statement.z(76)
                    statement.z(77)
                    statement.z(78)
                    statement.z(79)
                    statement.z(80)
                    statement.z(81)
                }
                // Slot 82 is the WHERE key. A null orderId binds NULL, and the update then matches
                // no row.
                val orderId_2: String? = entity.orderId
                if (orderId_2 == null) {
                    statement.z(82)
                } else {
                    statement.q(82, orderId_2)
                }
            }
        }
    }

    /**
     * The SQL text depends on mode, and its placeholder order must match bindOrder: one slot for
     * delete, 82 for update. UPDATE OR ABORT makes a constraint conflict fail this statement and
     * undo only its own changes. Earlier statements in the same transaction are kept.
     */
    override fun h(): String = when (mode) {
            0 -> "DELETE FROM `orders` WHERE `orderId` = ?"
            else -> "UPDATE OR ABORT `orders` SET `cancelUntil` = ?,`confirmationEmail` = ?,`foodHandlingInstruction` = ?,`buffetHandlingInstruction` = ?,`canUserSupplyPackaging` = ?,`packagingOption` = ?,`isRated` = ?,`canBeRated` = ?,`itemCollectionInfo` = ?,`itemId` = ?,`itemName` = ?,`storeTimeZone` = ?,`quantity` = ?,`overallRating` = ?,`orderId` = ?,`state` = ?,`storeBranch` = ?,`storeId` = ?,`storeName` = ?,`timeOfPurchase` = ?,`isBuffet` = ?,`canShowBestBeforeExplainer` = ?,`orderType` = ?,`pickupWindowChanged` = ?,`paymentMethodDisplayName` = ?,`cancelledOrRefundedAtUtc` = ?,`supportReqCreatedAtUtc` = ?,`expectedBankDays` = ?,`paymentState` = ?,`cancellingEntity` = ?,`isSupportAvailable` = ?,`isExcludedFromExpenseRating` = ?,`needsSync` = ?,`hasCollectionTimeChanged` = ?,`hasCollectionStateChanged` = ?,`cover_currentUrl` = ?,`cover_pictureId` = ?,`logo_currentUrl` = ?,`logo_pictureId` = ?,`pickup_intervalStart` = ?,`pickup_intervalEnd` = ?,`information` = ?,`streetAddress` = ?,`city` = ?,`county` = ?,`postalCode` = ?,`stateOrProvince` = ?,`isoCode` = ?,`countryName` = ?,`latitude` = ?,`longitude` = ?,`currency` = ?,`decimals` = ?,`minorUnits` = ?,`total_price_currency` = ?,`total_price_decimals` = ?,`total_price_minorUnits` = ?,`redeem_intervalStart` = ?,`redeem_intervalEnd` = ?,`store_logo_currentUrl` = ?,`store_logo_pictureId` = ?,`additional_order_details_charityItemDescription` = ?,`additional_order_details_manifestUrl` = ?,`additional_order_details_nameOfRedeemer` = ?,`additional_order_details_pickupDocumentHasBeenGenerated` = ?,`additional_order_details_redeemedAt` = ?,`additional_order_details_trackAndTraceUrls` = ?,`additional_order_details__user_address_name` = ?,`additional_order_details__user_address_email` = ?,`additional_order_details__user_address_phoneCountryCode` = ?,`additional_order_details__user_address_phone` = ?,`additional_order_details__user_address_address1` = ?,`additional_order_details__user_address_address2` = ?,`additional_order_details__user_address_city` = ?,`additional_order_details__user_address_state` = ?,`additional_order_details__user_address_postalCode` = ?,`additional_order_details__user_address_country` = ?,`additional_order_details__user_address_streetName` = ?,`additional_order_details__user_address_houseNumber` = ?,`additional_order_details__user_address_houseNumberAddition` = ?,`additional_order_details__user_address_userAddressType` = ? WHERE `orderId` = ?"
        }
}
