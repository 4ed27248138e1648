/*
 * Combines several unrelated roles in one class, chosen by the constructor and recorded in kind.
 * Methods cast owner, source and data to the types their kind stored, so each method fits only its
 * kind. Kind 2 manages a node set with an index map, kind 3 acts as a cache editor under the
 * cache's lock, kind 0 keeps index and offset state, kind 4 forwards a client call to a registrar,
 * and kind 5 reads and writes one preference string.
 */
package app.lazy

import android.os.DeadObjectException
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import q1.q1_2
import app.actions.z0_2
import wg.f3_2

/**
 * Shared holder whose meaning of [owner], [source], [data] and [closed] depends on [kind].
 */
class StateHolder : xf.p_2 {
    @JvmField
    val kind: Int

    @JvmField
    var owner: Any? = null

    @JvmField
    var source: Any? = null

    @JvmField
    var data: Any? = null

    @JvmField
    var closed: Boolean = false

    /**
     * Kind 4: data holds the listener holder that h and state read, and closed is passed on by h.
     */
    constructor(client: mg.c_2?, listenerHolder: xf.l_2?) {
        val registrar = qm.d_2.d
        kind = 4
        owner = client
        closed = true
        data = listenerHolder
        source = registrar
    }

    /**
     * Kind 5: source is the preference key, and closed marks that the stored name was loaded.
     */
    constructor(store: f3_2?, key: String?) {
        kind = 5
        owner = store
        pn.g0_2.F(key)
        source = key
    }

    /**
     * Kind 2: owner is a node set built with the comparator kept in data, and source holds the
     * node-to-index map read through its value.
     */
    constructor(ignored: Int) {
        kind = 2
        closed = false
        source = um.j_2.b(um.k_2.NONE, z0_2.J)
        val comparator = l0.q_2(1)
        data = comparator
        owner = q1_2(comparator)
    }

    constructor(index: Int, scrollOffset: Int) {
        kind = 0
        source = pn.g0_2.y0(ItemIndex(index))
        data = pn.g0_2.y0(scrollOffset)
    }

    constructor() {
        kind = 1
        owner = Any()
        source = ArrayList<Any?>()
        data = ArrayList<Any?>()
        closed = true
    }

    constructor(fileStore: qj.b_2?, extended: Boolean) {
        kind = 6
        owner = fileStore
        data = AtomicReference<Any?>(null)
        closed = extended
        val keys = nj.b_2(if (extended) 8192 else 1024)
        source = AtomicMarkableReference(keys, false)
    }

    constructor(cache: h6.h_2, entry: h6.d_2?) {
        kind = 3
        owner = cache
        source = entry
        data = BooleanArray(2)
    }

    /**
     * When closed is true, a node seen for the first time records its j in the map, and a known
     * node must still have the same j; the node is then added to the set.
     */
    fun addNode(node: q1.e0_2) {
        check(node.D())
        if (closed) {
            val value = (source as um.h_2).value as MutableMap<q1.e0_2, Int>
            val index = value[node]
            if (index == null) {
                value[node] = node.j
            } else {
                check(index == node.j)
            }
        }
        (owner as q1_2).add(node)
    }

    /**
     * Under the cache lock, the completion call runs only while the entry's g refers to this
     * editor; closed is set in any case, so a second commit or a later fileAt fails its check.
     */
    fun commit(success: Boolean) {
        val cache = owner as h6.h_2
        synchronized(cache) {
            check(!closed) { "editor is closed" }
            if ((source as h6.d_2).g == this) {
                h6.h_2.a(cache, this, success)
            }
            closed = true
        }
    }

    fun fileAt(i: Int): so.v_2 {
        val cache = owner as h6.h_2
        synchronized(cache) {
            check(!closed) { "editor is closed" }
            (data as BooleanArray)[i] = true
            val file = (source as h6.d_2).d[i] as so.v_2
            val fileSystem = cache.q
            if (!fileSystem.f(file)) {
                t6.e_2.a(fileSystem.k(file))
            }
            return file
        }
    }

    fun isClosed(): Boolean {
        synchronized(owner as Any) {
            return closed
        }
    }

    /**
     * Keeps the map consistent with the set: a removed node must have had its own j recorded, and
     * a node not in the set must have no entry.
     */
    fun removeNode(node: q1.e0_2): Boolean {
        check(node.D())
        val removed = (owner as q1_2).remove(node)
        if (closed) {
            val index = ((source as um.h_2).value as MutableMap<q1.e0_2, Int>).remove(node)
            if (removed) {
                check(index != null && index == node.j)
            } else {
                check(index == null)
            }
        }
        return removed
    }

    fun update(index: Int, scrollOffset: Int) {
        // Each state is written only when its value differs; a negative index fails the require.
        require(index >= 0f) { "Index should be non-negative ($index)" }
        val indexState = source as l0.e1_2
        if (index != (indexState.value as ItemIndex).value) {
            indexState.value = ItemIndex(index)
        }
        val offsetState = data as l0.e1_2
        if (scrollOffset != (offsetState.value as Number).toInt()) {
            offsetState.value = scrollOffset
        }
    }

    @Throws(DeadObjectException::class)
    override fun h(client: yf.j_2, result: Any?) {
        val locationClient = client as mg.m_2
        val taskSource = result as ch.h_2
        val sid: xf.j_2?
        val cl: Boolean
        // The holder's c and closed are read and both holder fields cleared under this object's
        // lock, so the call below uses values taken before clearing.
        synchronized(this) {
            sid = (data as xf.l_2).c
            cl = closed
            val holder = data as xf.l_2
            holder.b = null
            holder.c = null
        }
        if (sid == null) {
            taskSource.b(false)
            return
        }
        (source as qm.d_2).i(locationClient, sid, cl, taskSource)
    }

    fun saveName(f1: String?) {
        val edit = (owner as f3_2).z().edit()
        edit.putString(source as String?, f1)
        edit.apply()
        data = f1
    }

    override fun toString(): String {
        return when (kind) {
            2 -> {
                (owner as q1_2).toString()
            }
            else -> {
                super.toString()
            }
        }
    }

    /**
     * The first call reads the stored string and sets closed, so later calls return data without
     * reading again.
     */
    fun getStoredName(): String? {
        if (!closed) {
            closed = true
            data = (owner as f3_2).z().getString(source as String?, null)
        }
        return data as String?
    }

    val state: xf.l_2?
        @Synchronized
        get() {
            return data as xf.l_2?
        }
}
