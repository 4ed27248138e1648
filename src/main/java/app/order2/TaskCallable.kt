/*
 * Runs one job chosen by kind. Kinds 0, 1 and 2 empty the store cache, item cache and order
 * tables, each in its own transaction. Kind 3, which the View constructor sets, renders the view
 * to JPEG and returns Base64 text. Any other kind passes a MeasurementSource's values to t4_2.
 */
package app.order2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Base64
import android.view.View
import com.google.android.gms.internal.measurement.t4_2
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import measurement.MeasurementSource

/**
 * 按 kind 执行不同任务的 Callable：
 * 0 到 2 在事务中清空对应的本地数据表，
 * 3 生成一个 View 的截图并返回该截图的 Base64 编码字符串，
 * 其余情况创建测量数据对象
 */
class TaskCallable(private val kind: Int, private val target: Any) : Callable<Any?> {

    /**
     * The view is held weakly, so a pending capture does not keep it alive; if the view is
     * collected first, call returns an empty string.
     */
    constructor(rootView: View) : this(3, WeakReference(rootView))

    /**
     * 在事务中执行清空语句
     */
    fun clearTable() {
        when (kind) {
            0 -> {
                val dao = target as StoreCacheDaoImpl
                val stmt = dao.clearStatement.acquire()
                val database = dao.database
                database.beginTransaction()
                // The delete is committed only if setTransactionSuccessful runs, and the statement
                // is released in finally whatever happens.
                try {
                    stmt.executeUpdateDelete()
                    dao.database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                    dao.clearStatement.release(stmt)
                }
            }
            1 -> {
                val dao = target as ItemCacheDaoImpl
                val stmt = dao.clearStatement.acquire()
                val database = dao.database
                database.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    dao.database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                    dao.clearStatement.release(stmt)
                }
            }
            else -> {
                // Every kind other than 0 and 1 lands here, so kind 2 clears the order table.
                val dao = target as OrderDaoImpl
                val stmt = dao.clearStatement.acquire()
                val database = dao.database
                database.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    dao.database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                    dao.clearStatement.release(stmt)
                }
            }
        }
    }

    override fun call(): Any? {
        return when (kind) {
            0, 1, 2 -> clearTable()
            3 -> {
                val view = (target as WeakReference<*>).get() as View?
                if (view != null && view.width != 0 && view.height != 0) {
                    // Zero-sized views are skipped because a bitmap needs a positive size. RGB_565
                    // uses 2 bytes per pixel, so a 1080 by 1920 view takes about 4 MB before
                    // compression.
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
                    view.draw(Canvas(bitmap))
                    val outputStream = ByteArrayOutputStream()
                    // JPEG quality 10 out of 100 keeps the string short at the cost of detail;
                    // NO_WRAP leaves out line breaks.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 10, outputStream)
                    Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
                } else {
                    ""
                }
            }
            else -> t4_2((target as MeasurementSource).values)
        }
    }
}
