package app.order2

/** The DAO of the `paymentdata` table, which the local database lists among its DAOs. */
class DataStoreFactory
