package app.order2

import com.app.tgtg.gateway.local.LocalDatabase

/** The DAO of the `BriefOrder` table: its reads and writes are data.BriefOrderQueryCallable and data.BriefOrderReplace. */
class BriefOrderDao(@JvmField val db: LocalDatabase)
