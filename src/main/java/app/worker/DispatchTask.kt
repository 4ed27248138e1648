/*
 * Bundles many unrelated background jobs into one Callable whose integer kind picks the job: a
 * loader run (0), database reads and writes over session records, orders, brief orders, contexts
 * and impressions (1 to 10), analytics lookups (11 and 12), a plain runnable or a session hand-off
 * (13 and 15), and crash-report cleanup or sending (14 and every other value). Each instance
 * carries a target the job acts on and an arg holding its input, and both are cast to the type
 * that kind expects, so a mismatched kind, target and arg fails with a cast exception only when
 * call() runs. call() either handles a kind inline or passes it to queryRows, runUpdate, execute
 * or handleCachedReports, which switch on kind again and treat their else branch as one more kind
 * they serve. Writes run inside a transaction that is marked successful only after the statement
 * returns, and cursors, queries and acquired statements are closed or released in finally blocks.
 */
package app.worker

import android.os.Binder
import android.os.Process
import android.util.Log
import androidx.core.os.OperationCanceledException
import ch.ResultFuture
import ch.RpcRequest
import ch.Tasks
import com.app.tgtg.model.remote.brief.BriefOrder
import dg.CursorUtils
import fg.StateConverters
import h0.DbUtil
import app.order2.BriefOrderDao
import app.order2.ContextDao
import app.order2.OrderEntityDao
import app.order2.OrderRepository
import i5.ReportBlob
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import mj.CrashlyticsController
import mj.CrashlyticsReportSender
import pn.DrawableUtils
import q1.AboutQuizBinding
import q4.DatabaseTransaction
import q4.SupportSQLiteQuery
import qj.ActivityBinding
import qj.FileUtils
import r5.CacheCleanupCallback
import r5.CrashlyticsWorkerData
import r5.SessionRecord
import r5.SessionRowLoader
import t.ArrayMap
import uc.OrderEntity
import wg.AnalyticsRequest
import wg.AnalyticsRunner
import wg.ConsentSettings
import wg.ConsentType
import wg.FirebaseAnalyticsHelper
import app.analytics3.Impression
import app.analytics3.Screen

/**
 * Holds one deferred job. The same kind is read first by call() and then again by the helper it
 * delegates to, so each helper's else branch must stay in step with what call() routes there:
 * queryRows's else serves 8, runUpdate's serves 10, execute's serves 15, and handleCachedReports's
 * serves every kind call() does not list.
 */
class DispatchTask : Callable<Any?> {

    /**
     * Selects the job and is fixed at construction. Values 0 to 15 have their own branch in
     * call(); any other value, negative ones included, ends in the report-sending branch of
     * handleCachedReports.
     */
    val kind: Int
    /**
     * The object the job acts on, such as a DAO, repository, analytics helper or crash controller;
     * each branch casts it to the type it needs.
     */
    val target: Any?
    var arg: Any?

    constructor(_target: Any?, _kind: Int, _arg: Any?) {
        // General form. The caller must pair the kind with a target and arg of the types that
        // kind's branch casts to, because nothing is checked until call().
        kind = _kind; target = _target; arg = _arg
    }
    /**
     * Shortcut for kind 0, the background-loader job, which never reads arg.
     */
    constructor(_target: BackgroundLoadTask) {
        kind = 0; target = _target; arg = null
    }

    /**
     * Returns a task for crash-report work. For kind 14 the Boolean arg chooses between dropping
     * every cached report (false) and releasing them for sending (true); any other kind sends the
     * single report in arg through the sender target.
     */
    fun handleCachedReports(): RpcRequest {
        val returnValue: RpcRequest = when (kind) {
            14 -> {
                // A null arg fails this cast instead of counting as false.
                if (!(arg as Boolean)) {
                    // Just delete the existing reports.
                    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
                    }
                    val workerData = this.target as CrashlyticsWorkerData
                    val crashControl = workerData.controller as CrashlyticsController
                    val filter = CrashlyticsController.reportFileFilter
                    // In the store's files directory, only the files that pass the controller's
                    // report filter are deleted; other files there stay.
                    for (file in ActivityBinding.filesToList((crashControl.fileStore.filesDir as File).listFiles(filter)) as List<File>) {
                        file.delete()
                    }
                    // Next, every file in the reports, priority-reports and native-reports
                    // directories is deleted, with no filter.
                    val reportFiles = (workerData.controller as CrashlyticsController).reportingCoordinator.reportPersistence.reportFiles
                    FileUtils.deleteFiles(ActivityBinding.filesToList((reportFiles.reportsDir as File).listFiles()))
                    FileUtils.deleteFiles(ActivityBinding.filesToList((reportFiles.priorityReportsDir as File).listFiles()))
                    FileUtils.deleteFiles(ActivityBinding.filesToList((reportFiles.nativeReportsDir as File).listFiles()))
                    (workerData.controller as CrashlyticsController).unsentReportsHandled.trySetResult(null)
                    // unsentReportsHandled is completed before returning, so anything waiting on
                    // it is released once the cache is gone; the returned task is already complete
                    // with a null result.
                    Tasks.forResult(null)
                } else {
                    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                        Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
                    }
                    val reportSendingNeedsDataCollection = (arg as Boolean)
                    val workerData = this.target as CrashlyticsWorkerData
                    val reportSender = (workerData.controller as CrashlyticsController).dataCollection
                    if (!reportSendingNeedsDataCollection) {
                        throw IllegalStateException("An invalid data collection token was used.")
                    }
                    (reportSender.approvalSource as ResultFuture).trySetResult(null)
                    // Approval is given through approvalSource first. After that,
                    // CacheCleanupCallback is chained onto unsentReportsTask with onSuccessTask on
                    // the background worker's executor, and that chained task is what the caller
                    // receives.
                    val reportSenderExecutor = (workerData.controller as CrashlyticsController).backgroundWorker.executor as Executor
                    val reportTasks = (workerData.unsentReportsTask as RpcRequest).onSuccessTask(reportSenderExecutor, CacheCleanupCallback(this, reportSenderExecutor, 0))
                    reportTasks
                }
            }
            else -> {
                // Every kind other than 14 reaches this line, including anything call() routes
                // through its else branch.
                CrashlyticsReportSender.sendReport(this.target as CrashlyticsReportSender, arg as AboutQuizBinding)
            }
        }
        return returnValue
    }

    /**
     * Runs the query in arg and turns each row into a record. Kind 1 builds SessionRecord objects
     * from positional columns inside a transaction. Every other kind, which call() uses for 8,
     * builds Impression objects from columns found by name, then closes the cursor and releases
     * the query.
     */
    fun queryRows(): ArrayList<Any?> {
        val returnValue: ArrayList<Any?> = when (kind) {
            1 -> {
                val target = this.target as SessionRowLoader
                val sqlQuery = (arg as SupportSQLiteQuery)
                // appContext and appDb are the same database: one opens the transaction here and
                // the other closes it in the outer finally.
                val appContext = target.db
                val appDb = target.db
                (appContext as DatabaseTransaction).beginTransaction()
                try {
                    // The query runs after beginTransaction, so the cursor, fillLogs and
                    // fillExceptions all work inside the same transaction.
                    val cursor = DbUtil.query(target.db as DatabaseTransaction, sqlQuery, true)
                    try {
                        // First pass: each map gets one empty list per distinct value of column 0,
                        // so the fill calls see every session id before any record is built. For
                        // rows with ids a, a, b, each map ends with only keys a and b, because a
                        // key that already exists is left alone.
                        val sessionIdToLogsMap = ArrayMap()
                        val sessionIdToExceptionsMap = ArrayMap()
                        while (cursor.moveToNext()) {
                            val sessionId = cursor.getString(0)
                            if (sessionIdToLogsMap.getOrDefault(sessionId, null) as ArrayList<*>? == null) {
                                sessionIdToLogsMap.put(sessionId, ArrayList<Any?>())
                            }
                            val id = cursor.getString(0)
                            if (sessionIdToExceptionsMap.getOrDefault(id, null) as ArrayList<*>? == null) {
                                sessionIdToExceptionsMap.put(id, ArrayList<Any?>())
                            }
                        }
                        // Rewinding to -1 lets the next moveToNext land on the first row again for
                        // the second pass.
                        cursor.moveToPosition(-1)
                        // Both maps go to fillLogs and fillExceptions before any record is built,
                        // so whatever those calls put into each list is what the matching records
                        // receive.
                        target.fillLogs(sessionIdToLogsMap)
                        target.fillExceptions(sessionIdToExceptionsMap)
                        // Sized to the row count because each row yields exactly one record.
                        val records = ArrayList<Any?>(cursor.count)
                        while (cursor.moveToNext()) {
                            val sessionId = if (cursor.isNull(0)) {
                                null
                            } else {
                                cursor.getString(0)
                            }
                            // Column 1 is an int turned into a state by StateConverters, column 2
                            // is an optional blob, and columns 3 and 4 are read as ints with no
                            // null check.
                            val priority = StateConverters.intToState(cursor.getInt(1))
                            val reportBlob = ReportBlob.fromByteArray(
                                if (cursor.isNull(2)) {
                                    null
                                } else {
                                    cursor.getBlob(2)
                                }
                            )
                            val firstCount = cursor.getInt(3)
                            val secondCount = cursor.getInt(4)
                            // The lists are looked up by the row's column 0. When no list is
                            // found, an empty one is used, so every SessionRecord gets non-null
                            // logs and exceptions.
                            var logs = sessionIdToLogsMap.getOrDefault(cursor.getString(0), null) as ArrayList<*>?
                            if (logs == null) {
                                logs = ArrayList<Any?>()
                            }
                            var exceptions = sessionIdToExceptionsMap.getOrDefault(cursor.getString(0), null) as ArrayList<*>?
                            if (exceptions == null) {
                                exceptions = ArrayList<Any?>()
                            }
                            records.add(
                                SessionRecord(
                                    sessionId,
                                    priority,
                                    reportBlob,
                                    firstCount,
                                    secondCount,
                                    logs,
                                    exceptions
                                )
                            )
                        }
                        (target.db as DatabaseTransaction).setTransactionSuccessful()
                        // The transaction is marked successful before records is returned. The
                        // cursor then closes in the inner finally and the transaction ends in the
                        // outer one, so a throw anywhere above ends the transaction without that
                        // mark.
                        records
                    } finally {
                        cursor.close()
                    }
                } finally {
                    (appDb as DatabaseTransaction).endTransaction()
                }
            }
            else -> {
                // Impression branch: there is no transaction here, and the query is released
                // together with the cursor in the finally block.
                val target = this.target as OrderRepository
                val sqlQuery = (arg as SupportSQLiteQuery)
                val cursor = DbUtil.query(target.db, sqlQuery, false)
                try {
                    // Column positions are looked up by name once, before the loop, so the query
                    // may return these sixteen columns in any order.
                    val indexOfSessionId = CursorUtils.getColumnIndexOrThrow(cursor, "sessionId")
                    val indexOfTimeStampUtc = CursorUtils.getColumnIndexOrThrow(cursor, "timeStampUtc")
                    val indexOfTimeStampLocal = CursorUtils.getColumnIndexOrThrow(cursor, "timeStampLocal")
                    val indexOfItemId = CursorUtils.getColumnIndexOrThrow(cursor, "itemId")
                    val indexOfContextType = CursorUtils.getColumnIndexOrThrow(cursor, "contextType")
                    val indexOfItemStock = CursorUtils.getColumnIndexOrThrow(cursor, "itemStock")
                    val indexOfBucketId = CursorUtils.getColumnIndexOrThrow(cursor, "discoverBucketId")
                    val indexOfPositionHorizontal = CursorUtils.getColumnIndexOrThrow(cursor, "itemPositionHorizontal")
                    val indexOfPositionVertical = CursorUtils.getColumnIndexOrThrow(cursor, "itemPositionVertical")
                    val indexOfCoverPictureId = CursorUtils.getColumnIndexOrThrow(cursor, "coverPictureId")
                    val indexOfLogoPictureId = CursorUtils.getColumnIndexOrThrow(cursor, "logoPictureId")
                    val indexOfDeeplinkId = CursorUtils.getColumnIndexOrThrow(cursor, "deeplinkId")
                    val indexOfPlatform = CursorUtils.getColumnIndexOrThrow(cursor, "platform")
                    val indexOfVersion = CursorUtils.getColumnIndexOrThrow(cursor, "version")
                    val indexOfStoreName = CursorUtils.getColumnIndexOrThrow(cursor, "storeName")
                    val indexOfId = CursorUtils.getColumnIndexOrThrow(cursor, "id")

                    // Sized to the row count; one Impression is added per row.
                    val _tmpArrayList = ArrayList<Any?>(cursor.count)
                    // Each nullable column becomes null when the cursor reports SQL NULL, and
                    // otherwise a String or Int.
                    while (cursor.moveToNext()) {
                        val _tmpSessionId: String?
                        if (cursor.isNull(indexOfSessionId)) {
                            _tmpSessionId = null
                        } else {
                            _tmpSessionId = cursor.getString(indexOfSessionId)
                        }
                        val _tmpTimeStampUtc: String?
                        if (cursor.isNull(indexOfTimeStampUtc)) {
                            _tmpTimeStampUtc = null
                        } else {
                            _tmpTimeStampUtc = cursor.getString(indexOfTimeStampUtc)
                        }
                        val _tmpTimeStampLocal: String?
                        if (cursor.isNull(indexOfTimeStampLocal)) {
                            _tmpTimeStampLocal = null
                        } else {
                            _tmpTimeStampLocal = cursor.getString(indexOfTimeStampLocal)
                        }
                        val _tmpItemId: String?
                        if (cursor.isNull(indexOfItemId)) {
                            _tmpItemId = null
                        } else {
                            _tmpItemId = cursor.getString(indexOfItemId)
                        }
                        val _tmp: String?
                        if (cursor.isNull(indexOfContextType)) {
                            _tmp = null
                        } else {
                            _tmp = cursor.getString(indexOfContextType)
                        }
                        // Match the stored name case-insensitively, falling back to DISCOVER.
                        var _tmpContextType: Screen? = null
                        // For a stored "discover" or "DISCOVER" the matching constant is picked. A
                        // null or unrecognised value matches nothing, because equals with a null
                        // argument is false, and so falls through to the default below.
                        for (value in Screen.values()) {
                            if (value.name.equals(_tmp, ignoreCase = true)) {
                                _tmpContextType = value
                                break
                            }
                        }
                        if (_tmpContextType == null) {
                            _tmpContextType = Screen.DISCOVER
                        }
                        val _tmpItemStock: Int
                        // Unlike the columns around it, itemStock has no null check and goes in as
                        // a plain Int.
                        _tmpItemStock = cursor.getInt(indexOfItemStock)
                        val _tmpBucketId: String?
                        if (cursor.isNull(indexOfBucketId)) {
                            _tmpBucketId = null
                        } else {
                            _tmpBucketId = cursor.getString(indexOfBucketId)
                        }
                        // Both position columns become Int?, so a missing position stays null
                        // instead of being read as a number.
                        val _tmpItemPositionHorizontalIndex: Int?
                        if (cursor.isNull(indexOfPositionHorizontal)) {
                            _tmpItemPositionHorizontalIndex = null
                        } else {
                            _tmpItemPositionHorizontalIndex = cursor.getInt(indexOfPositionHorizontal)
                        }
                        val _tmpItemPositionVerticalIndex: Int?
                        if (cursor.isNull(indexOfPositionVertical)) {
                            _tmpItemPositionVerticalIndex = null
                        } else {
                            _tmpItemPositionVerticalIndex = cursor.getInt(indexOfPositionVertical)
                        }
                        val _tmpCoverPictureId: String?
                        if (cursor.isNull(indexOfCoverPictureId)) {
                            _tmpCoverPictureId = null
                        } else {
                            _tmpCoverPictureId = cursor.getString(indexOfCoverPictureId)
                        }
                        val _tmpLogoPictureId: String?
                        if (cursor.isNull(indexOfLogoPictureId)) {
                            _tmpLogoPictureId = null
                        } else {
                            _tmpLogoPictureId = cursor.getString(indexOfLogoPictureId)
                        }
                        val _tmpDeeplinkId: String?
                        if (cursor.isNull(indexOfDeeplinkId)) {
                            _tmpDeeplinkId = null
                        } else {
                            _tmpDeeplinkId = cursor.getString(indexOfDeeplinkId)
                        }
                        val _tmpPlatform: String?
                        if (cursor.isNull(indexOfPlatform)) {
                            _tmpPlatform = null
                        } else {
                            _tmpPlatform = cursor.getString(indexOfPlatform)
                        }
                        val _tmpVersion: String?
                        if (cursor.isNull(indexOfVersion)) {
                            _tmpVersion = null
                        } else {
                            _tmpVersion = cursor.getString(indexOfVersion)
                        }
                        val _tmpStoreName: String?
                        if (cursor.isNull(indexOfStoreName)) {
                            _tmpStoreName = null
                        } else {
                            _tmpStoreName = cursor.getString(indexOfStoreName)
                        }
                        val _item: Impression
                        _item = Impression(_tmpSessionId, _tmpTimeStampUtc, _tmpTimeStampLocal, _tmpItemId, _tmpContextType, _tmpItemStock, _tmpBucketId, _tmpItemPositionHorizontalIndex, _tmpItemPositionVerticalIndex, _tmpCoverPictureId, _tmpLogoPictureId, _tmpDeeplinkId, _tmpPlatform, _tmpVersion, _tmpStoreName)
                        // id is not a constructor argument, so it is set on the built object
                        // afterwards.
                        _item.id = cursor.getLong(indexOfId)
                        _tmpArrayList.add(_item)
                    }
                    _tmpArrayList
                } finally {
                    // This branch releases arg here, alongside closing the cursor, even when
                    // reading throws; kind 1 leaves its query to finalize instead.
                    cursor.close()
                    (arg as SupportSQLiteQuery).release()
                }
            }
        }
        return returnValue
    }

    /**
     * Performs the write for kinds 2, 3, 5, 6, 7, 9 and, through else, 10, each inside a
     * transaction on target.db. setTransactionSuccessful is reached only when the write returns,
     * so a throwing insert, update or delete leaves the transaction without the success mark when
     * endTransaction runs in finally.
     */
    fun runUpdate() {
        when (kind) {
            2 -> {
                val target = this.target as OrderEntityDao
                val appContext = target.db
                val appDb = target.db
                appContext.beginTransaction()
                try {
                // A single OrderEntity from arg goes through the insert adapter.
                target.insertAdapter.insert(arg as OrderEntity)
                target.db.setTransactionSuccessful()
                } finally {
                appDb.endTransaction()
                }
            }

            3 -> {
                val target = this.target as OrderEntityDao
                // The shared delete statement is acquired for this one use and goes back through
                // release in finally, after the transaction ends, even when the delete throws.
                val clearTableQuery = target.deleteStatement
                val clearTableStatement = target.deleteStatement.acquire()
                // A null arg binds SQL NULL to parameter 1; otherwise the string is bound there.
                val email = (arg as String?)
                if (email == null) {
                    clearTableStatement.bindNull(1)
                } else {
                    clearTableStatement.bindString(1, email)
                }
                val appDb = target.db
                appDb.beginTransaction()
                try {
                    clearTableStatement.executeUpdateDelete()
                    target.db.setTransactionSuccessful()
                } finally {
                    appDb.endTransaction()
                    clearTableQuery.release(clearTableStatement)
                }
            }

            5 -> {
                val target = this.target as BriefOrderDao
                val appContext = target.db
                val appDb = target.db
                appContext.beginTransaction()
                try {
                // The whole list from arg is inserted under a single transaction.
                target.insertAdapter.insertAll((arg as List<*>))
                target.db.setTransactionSuccessful()
                } finally {
                appDb.endTransaction()
                }
            }
            6 -> {
                val target = this.target as BriefOrderDao
                val appContext = target.db
                val appDb = target.db
                appContext.beginTransaction()
                try {
                // arg must be a BriefOrder; it is written through the update adapter.
                target.updateAdapter.update((arg as BriefOrder))
                target.db.setTransactionSuccessful()
                } finally {
                appDb.endTransaction()
                }
            }

            7 -> {
                val target = this.target as OrderRepository
                val appContext = target.db
                val appDb = target.db
                appContext.beginTransaction()
                try {
                // An Impression from arg is inserted through the repository's adapter.
                target.insertAdapter.insert((arg as Impression))
                target.db.setTransactionSuccessful()
                } finally {
                appDb.endTransaction()
                }
            }
            9 -> {
                val target = this.target as ContextDao
                val appContext = target.db
                val appDb = target.db
                appContext.beginTransaction()
                try {
                // The list in arg is inserted under a single transaction.
                target.insertAdapter.insertList((arg as List<*>))
                target.db.setTransactionSuccessful()
                } finally {
                appDb.endTransaction()
                }
            }

            else -> {
                // Reached for kind 10: the same acquire, bind, delete and release pattern as kind
                // 3, but using the ContextDao's delete statement with arg bound as parameter 1.
                val target = this.target as ContextDao
                val clearTableQuery = target.deleteStatement
                val clearTableStatement = target.deleteStatement.acquire()
                val id = (arg as String?)
                if (id == null) {
                    clearTableStatement.bindNull(1)
                } else {
                    clearTableStatement.bindString(1, id)
                }
                val appDb = target.db
                appDb.beginTransaction()
                try {
                    clearTableStatement.executeUpdateDelete()
                    target.db.setTransactionSuccessful()
                } finally {
                    appDb.endTransaction()
                    clearTableQuery.release(clearTableStatement)
                }
            }
        }
    }


    /**
     * Entry point for whoever runs the job. Kinds 0, 4, 11 and 12 are handled inline; the rest go
     * to a helper. The runUpdate kinds return Unit, while kinds 13 and 15 return null after
     * execute.
     */
    override fun call(): Any? {
        when (kind) {
            0 -> {
                // Runs the background load and always posts whatever result was produced.
                val target = this.target as BackgroundLoadTask
                // taskInvoked is set before any work, so it reads true even when loading fails.
                target.taskInvoked.set(true)
                var result: Any? = null
                try {
                    Process.setThreadPriority(10)
                    try {
                        result = target.loader.loadInBackground()
                    } catch (e: OperationCanceledException) {
                        if (!target.cancelled.get()) {
                            throw e
                        }
                    }
                    // Runs only after loading returns or a swallowed cancellation, and before the
                    // result is posted.
                    Binder.flushPendingCommands()
                } catch (e: Throwable) {
                    // Any failure marks the task cancelled before rethrowing, so postResult then
                    // receives a null result with cancelled already true.
                    target.cancelled.set(true)
                    throw e
                } finally {
                    target.postResult(result)
                }
                return result
            }

            1 -> {
                return queryRows()
            }
            2 -> {
                return runUpdate()
            }
            3 -> {
                return runUpdate()
            }
            4 -> {
                // Reads a single string: the first column of the first row, or null when there are
                // no rows or that value is NULL. The cursor and the query are both freed in
                // finally, also when the read throws.
                val sqlQuery = (arg as SupportSQLiteQuery)
                val cursor = DbUtil.query((this.target as OrderEntityDao).db, sqlQuery, false)
                try {
                    return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
                } finally {
                    cursor.close()
                    (arg as SupportSQLiteQuery).release()
                }
            }
            5 -> {
                return runUpdate()
            }
            6 -> {
                return runUpdate()
            }
            7 -> {
                return runUpdate()
            }
            8 -> {
                return queryRows()
            }
            9 -> {
                return runUpdate()
            }
            10 -> {
                return runUpdate()
            }

            11 -> {
                val target = this.target as AnalyticsRunner
                // verifyWorkerThread runs before the store is touched, and checkInitialized runs
                // on the store before loadForApp receives the String in arg.
                target.helper.verifyWorkerThread()
                val store = target.helper.store
                FirebaseAnalyticsHelper.checkInitialized(store)
                return store.loadForApp(arg as String)
            }

            12 -> {
                val target = this.target as FirebaseAnalyticsHelper
                // The request's app id is checked to be non-empty before it is used for the
                // consent lookup.
                val appId = (arg as AnalyticsRequest).appId
                DrawableUtils.checkNotEmpty(appId)
                val consentSettings = target.getConsentSettings(appId)
                val analyticsStorage = ConsentType.ANALYTICS_STORAGE
                // Analytics storage must be granted twice: by the stored setting for this app id
                // and by the consent string carried in the request. If either denies it, a warning
                // is logged and null is returned in place of the instance id.
                if (consentSettings.isGranted(analyticsStorage) && ConsentSettings.fromString(100, (arg as AnalyticsRequest).consent).isGranted(analyticsStorage)) {
                    return target.loadAppRecord(arg as AnalyticsRequest).getAppInstanceId()
                } else {
                    target.logger().warnings.log("Analytics storage consent denied. Returning null app instance id")
                }
                return null
            }

            13 -> {
                // execute performs the job, then the when falls through to the final return null.
                execute()
            }

            14 -> {
                return handleCachedReports()
            }

            15 -> {
                execute()
            }

            else -> {
                // Any kind without its own branch goes to handleCachedReports, whose non-14 branch
                // sends the report in arg.
                return handleCachedReports()
            }
        }
        return null
    }

    /**
     * Kind 13 runs arg as a Runnable on the calling thread. Every other kind, which call() uses
     * for 15, passes the controller target and the String in arg to
     * CrashlyticsController.handleSession.
     */
    fun execute() {
        when (kind) {
            13 -> {
                (arg as Runnable).run()
            }
            else -> {
                CrashlyticsController.handleSession(this.target as CrashlyticsController, arg as String)
            }
        }
    }

    /**
     * Only kind 1 releases its query here, because its branch in queryRows never does; kinds 4 and
     * 8 release theirs in finally right after reading.
     */
    fun finalize() {
        when (kind) {
            1 -> {
                val sqlQuery = (arg as SupportSQLiteQuery)
                sqlQuery.release()
            }
        }
    }
}
