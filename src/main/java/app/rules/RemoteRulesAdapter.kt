/*
 * Adapts one stateless class to several interfaces, each override being a small conversion step.
 * One override turns a token reader's next element into a scaled PointF, and another unwraps a
 * task result or throws an IOException. Another returns a Long read from d7_2.p. fetchRules
 * replaces the contents of the c_2.a() collection with rules parsed from a JSON payload fetched
 * through h0_2. The companion holds several separate instances of the class.
 */
package app.rules

import android.graphics.PointF
import android.os.Bundle
import android.util.Log
import ch.g_2
import com.google.android.gms.internal.measurement.b7_2
import com.google.android.gms.internal.measurement.d7_2
import fo.k0_2
import g7.n_2
import java.io.IOException
import app.auth.h0_2
import o1.i_2
import org.json.JSONException
import org.json.JSONObject
import xd.v_2
import app.rules.c_2

class RemoteRulesAdapter : d0.d_2, g7.d0_2, n6.f_2, ym.j_2, ch.a_2,
    wg.j2_2, wo.k_2 {
    
    override fun b(): Boolean = true
    
    override fun e(value: Any): Any {
        return (value as k0_2).d()
    }
    
    /**
     * When the peeked token is 7, reads two numbers, multiplies each by scale and skips any
     * trailing values so the reader ends past the element; for example, values 3 and 4 at scale 2
     * give PointF(6, 8). Tokens 1 and 3 are handed to n_2.b, and any other token throws.
     */
    override fun f(reader: h7.c_2, scale: Float): PointF {
        val token = reader.N()
        return when (token) {
            7 -> {
                val x = reader.C().toFloat() * scale
                val y = reader.C().toFloat() * scale
                while (reader.w()) {
                    reader.b0()
                }
                PointF(x, y)
            }
            
            1 -> n_2.b(reader, scale)
            3 -> n_2.b(reader, scale)
            else -> throw IllegalArgumentException("Cannot convert json to point. Next token is " + c8.f_2.B(
                token
            ))
        }
    }

    /**
     * A task for which n() is true yields j(); otherwise the error is logged only when the "Rpc"
     * tag is enabled at debug level, and an IOException is thrown with i() as its cause.
     */
    override fun i(task: g_2): Any {
        var msg: String
        if (task.n()) {
            return task.j()
        } else {
            if (Log.isLoggable("Rpc", 3)) {
                msg = "Error making request: " + task.i()
                Log.d("Rpc", msg)
            }
            msg = "SERVICE_NOT_AVAILABLE"
            throw IOException(msg, task.i())
        }
    }
    
    override fun a(): Any {
        b7_2.c.a()
        return d7_2.p.b() as Long
    }
    
    /**
     * Returns early when re.a_2.b(this) is true, and any Throwable is passed to re.a_2.a. A null
     * payload or null content leaves the collection untouched.
     */
    fun fetchRules() {
        if (re.a_2.b(this)) {
            return
        }
        try {
            val payload = h0_2.f(v_2.b(), false) ?: return
            val content = payload.m ?: return
            try {
                // Clearing comes before parsing, so malformed JSON leaves the collection empty.
                c_2.a().clear()
                i_2.i(JSONObject(content))
            } catch (e: JSONException) {
                // Ignore JSON parsing errors for remote rules
            }
        } catch (e: Throwable) {
            re.a_2.a(this, e)
        }
    }

    override fun shutdown() {

    }

    /**
     * Each name refers to a distinct instance, although every instance behaves the same because
     * the class has no fields.
     */
    companion object {
        val DEFAULT = RemoteRulesAdapter()
        val PARSER = RemoteRulesAdapter()
        val BYTE_READER = RemoteRulesAdapter()
        val POINT_READER = RemoteRulesAdapter()
        val BUNDLE_READER = RemoteRulesAdapter()
        var rulesLoaded = false
        val SHUTDOWN_HOOK = RemoteRulesAdapter()
        val ERROR_MAPPER = RemoteRulesAdapter()
        val TOKEN_CHECKER = RemoteRulesAdapter()
    }
}
