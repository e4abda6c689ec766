/*
 * Top-level helpers that load jigsaw puzzle JSON, build atlas asset names and cut a bitmap into
 * named pieces, alongside RxJava-style request counting and queue draining, list and array
 * builders, reflection erasure, and view-tree and transition utilities. The only shared state is
 * workerHandler, which postToWorker creates on its first call and reuses afterwards. drainLoop
 * calls checkTerminated before and during each pass, and subtractRequested and addRequestedCapped
 * treat the same kind of AtomicLong counter as unbounded once it holds Long.MAX_VALUE. Puzzle
 * asset names use rows * columns plus the variant, so 3 rows, 4 columns, variant 2 gives
 * "json_new/jigsaw-12-2.json", "atlas_mask_component/atlas-mask-12-2.webp" and
 * "atlas_split_component/atlas-split-12-2.webp", and a 2x6 grid maps to the same files.
 */
@file:JvmName("AppUtils")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.helper

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.core.view.children
import androidx.transition.Transition
import androidx.transition.TransitionValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.minovex.game.mobile.func.game.bean.JPPuzzle
import com.minovex.game.mobile.func.game.bean.JPTemplateComponentRect
import com.tencent.mmkv.MMKV
import com.minovex.game.mobile.R
import com.yandex.div.json.ParsingException
import io.reactivex.exceptions.ProtocolViolationException
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.GregorianCalendar
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import app.json.JsonUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.fuseable.SimplePlainQueue
import io.reactivex.internal.fuseable.SimpleQueue
import io.reactivex.internal.util.ObservableQueueDrain
import io.reactivex.plugins.RxJavaPlugins
import kotlin.collections.builders.ListBuilder
import kotlin.random.Random
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import tasks.OneTimeTask
import threads.ThreadUtils

/**
 * Stays null until postToWorker first runs, then holds the Handler bound to that background
 * thread's looper for every later post.
 */
@JvmField
var workerHandler: Handler? = null

/**
 * asList wraps the vararg array instead of copying it, so the list has a fixed size.
 */
fun <T> listOfElements(vararg elements: T): List<T> {
    return elements.asList()
}

/**
 * Any failure, whether a missing asset, a read error or a JSON parse error, is sent to Crashlytics
 * and turns into a null result.
 */
fun loadJigsawPuzzle(context: Context, rows: Int, columns: Int, variant: Int): JPPuzzle? {
    return try {
        val path = StringBuilder().run {
            append("json_new/")
            append("jigsaw-")
            append(rows * columns)
            append("-")
            append(variant)
            append(".json")
            toString()
        }
        val reader = InputStreamReader(context.assets.open(path), StandardCharsets.UTF_8)
        val bufferedReader = BufferedReader(reader)
        val sb = StringBuilder()
        // Closing the buffered reader also closes the asset stream it wraps, even when reading
        // throws.
        bufferedReader.use {
            while (true) {
                val line = bufferedReader.readLine()
                if (line == null) {
                    break
                }
                // readLine drops line terminators, so the lines are joined with no separator
                // before parsing.
                sb.append(line)
            }
        }
        JsonUtils.fromJson(sb.toString(), JPPuzzle::class.java)
    } catch (exception: Exception) {
        FirebaseCrashlytics.getInstance().recordException(exception)
        null
    }
}

/**
 * Always returns a new mutable ArrayList, copying the elements, so later changes never reach the
 * caller's array.
 */
fun <T> varargsToList(vararg elements: T): List<T> {
    return if (elements.isEmpty()) ArrayList() else ArrayList<T>(elements.asList())
}

/**
 * Uses random.nextInt(first, last + 1) while last + 1 still fits in an Int. For a range ending at
 * Int.MAX_VALUE it draws from (first - 1, last) and adds 1, e.g. 5..MAX draws from (4, MAX). Only
 * a range that also starts at Int.MIN_VALUE falls through to random.nextInt().
 */
fun nextIntInRange(random: Random, range: IntRange): Int {
    // An empty range such as 5..4 has no value to return, so it throws before any draw.
    if (range.isEmpty()) {
        throw IllegalArgumentException("Cannot get random in empty range: $range")
    } else {
        val last = range.last
        return if (last < Int.MAX_VALUE) {
            val first = range.first
            random.nextInt(first, last + 1)
        } else {
            val first = range.first
            if (first > Integer.MIN_VALUE) {
                random.nextInt(first - 1, last) + 1
            } else {
                random.nextInt()
            }
        }
    }
}

/**
 * Zero elements give the shared empty list and one gives an immutable singleton. Two or more
 * return the caller's own list instance unchanged.
 */
fun <T> simplifyList(list: List<T>): List<T> {
    return when (list.size) {
        0 -> emptyList()
        1 -> singletonListOf(list[0])
        else -> list
    }
}

/**
 * This is a lock-free compare-and-set retry loop. Long.MAX_VALUE means unbounded and is never
 * decreased. Going below zero is reported through RxJavaPlugins.onError and clamped, e.g. current 5, produced 7
 * reports -2 and stores 0. Returns the new value.
 */
fun subtractRequested(requested: AtomicLong, produced: Long): Long {
    var current: Long
    var next: Long
    do {
        current = requested.get()
        if (current == Long.MAX_VALUE) {
            return Long.MAX_VALUE
        }

        next = current - produced
        if (next < 0) {
            RxJavaPlugins.onError(IllegalStateException("More produced than requested: $next"))
            next = 0
        }
    } while (!requested.compareAndSet(current, next))

    return next
}

/**
 * Reads the whole file into memory. Closing the reader also closes the file stream, even when
 * decoding fails.
 */
fun readFileText(file: File, charset: Charset): String {
    val inputStream = FileInputStream(file)
    val reader = InputStreamReader(inputStream, charset)
    return reader.use { it.readText() }
}

/**
 * Clearing the slot drops the array's reference to the old element.
 */
fun <E> clearElement(array: Array<E?>, index: Int) {
    array[index] = null as E?
}

/**
 * fromIndex is inclusive and toIndex is exclusive, so clearRange(a, 2, 2) clears nothing.
 */
fun <E> clearRange(array: Array<E?>, fromIndex: Int, toIndex: Int) {
    for (index in fromIndex until toIndex) {
        clearElement(array, index)
    }
}

/**
 * The first call starts the handler thread. Later calls reuse it, so runnables run one at a time
 * on that looper in the order they were posted.
 */
fun postToWorker(runnable: Runnable) {
    if (workerHandler == null) {
        val thread = ThreadUtils.startHandlerThread("learnings_grt_config_worker")
        workerHandler = Handler(thread.looper)
    }
    workerHandler!!.post(runnable)
}

/**
 * Stores next only when the slot is empty and then returns true. Otherwise next is disposed and
 * false is returned. An error is reported unless the slot holds DISPOSED, which marks a reference
 * that was cancelled on purpose. cls only supplies the class name for the message.
 */
fun setOnceOrError(atomicReference: AtomicReference<Disposable>, next: Disposable?, cls: Class<*>): Boolean {
    Objects.requireNonNull(next, "next is null")
    if (atomicReference.compareAndSet(null, next)) {
        return true
    }
    next?.dispose()
    if (atomicReference.get() !== DisposableHelper.DISPOSED) {
        val name = cls.name
        RxJavaPlugins.onError(ProtocolViolationException("It is not allowed to subscribe with a(n) $name multiple times. Please create a fresh instance of $name and subscribe that to the target source instead."))
    }
    return false
}

/**
 * Swallows the exception only when its c equals MISSING_VALUE. Every other value is rethrown
 * unchanged.
 */
fun ignoreMissingValue(exception: ParsingException) {
    if (exception.c != com.yandex.div.json.b_2.MISSING_VALUE) {
        throw exception
    }
}

/**
 * Always throws, so the Unit return is never reached; the same holds for throwIndexOverflow.
 */
fun throwCountOverflow() {
    throw ArithmeticException("Count overflow has happened.")
}

fun throwIndexOverflow() {
    throw ArithmeticException("Index overflow has happened.")
}

/**
 * Completion is recorded in the default MMKV under task.key. Once that flag is true, no later call
 * with the same key runs execute, even for a different task object.
 */
fun runIfFirstTime(task: OneTimeTask) {
    val key = task.key
    // encode(key, true) runs only after execute() returns. If execute throws, that call is skipped.
    if (!MMKV.defaultMMKV().decodeBool(key, false)) {
        task.execute()
        MMKV.defaultMMKV().encode(key, true)
    }
}

/**
 * Walks the tree depth-first, calling the visitor on a parent before its children. The is checks
 * are tried in order and the first match wins, so a view matching several types gets one callback.
 * eb.b_2 views get no callback, but their children are visited. The types from lb.m_2 to lb.n_2
 * get a callback with no descent. Any other view gets a(view), and its children are visited only
 * when it is a ViewGroup.
 */
fun visitViewTree(visitor: lb.r_2, view: View) {
    if (view is lb.s_2) {
        visitor.o(view)
        for (child in (view as ViewGroup).children) {
            visitViewTree(visitor, child)
        }
    } else if (view is lb.c_2) {
        visitor.b(view)
        for (child in (view as ViewGroup).children) {
            visitViewTree(visitor, child)
        }
    } else if (view is lb.e_2) {
        visitor.d(view)
        for (child in (view as ViewGroup).children) {
            visitViewTree(visitor, child)
        }
    } else if (view is lb.i_2) {
        visitor.g(view)
        for (child in (view as ViewGroup).children) {
            visitViewTree(visitor, child)
        }
    } else if (view is lb.k_2) {
        visitor.i(view)
        for (child in (view as ViewGroup).children) {
            visitViewTree(visitor, child)
        }
    } else if (view is lb.l_2) {
        visitor.j(view)
        for (child in (view as ViewGroup).children) {
            visitViewTree(visitor, child)
        }
    } else if (view is lb.o_2) {
        visitor.m(view)
        for (child in (view as ViewGroup).children) {
            visitViewTree(visitor, child)
        }
    } else if (view is lb.q_2) {
        visitor.n(view)
        for (child in (view as ViewGroup).children) {
            visitViewTree(visitor, child)
        }
    } else if (view is eb.b_2) {
        for (child in (view as ViewGroup).children) {
            visitViewTree(visitor, child)
        }
    } else if (view is lb.m_2) {
        visitor.k(view)
    } else if (view is lb.d) {
        visitor.c(view)
    } else if (view is lb.f_2) {
        visitor.e(view)
    } else if (view is lb.h_2) {
        visitor.f(view)
    } else if (view is lb.j_2) {
        visitor.h(view)
    } else if (view is lb.n_2) {
        visitor.l(view)
    } else {
        visitor.a(view)
        if (view is ViewGroup) {
            for (child in (view as ViewGroup).children) {
                visitViewTree(visitor, child)
            }
        }
    }
}

/**
 * FileOutputStream creates the file or truncates an existing one. The stream is closed even when
 * the write fails, and the IOException still reaches the caller.
 */
@Throws(IOException::class)
fun writeBytesToFile(file: File, array: ByteArray) {
    val fileOutputStream = FileOutputStream(file)
    fileOutputStream.use { it.write(array) }
}

/**
 * Copies from params1 into params and returns params itself, modified in place. A null params1
 * leaves params untouched.
 */
fun copyLayoutParams(params: ViewGroup.LayoutParams, params1: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
    if (params1 != null) {
        params.width = params1.width
        params.height = params1.height
        // Margins are copied only when both sides are MarginLayoutParams. Otherwise only width and
        // height carry over.
        if (params is ViewGroup.MarginLayoutParams && params1 is ViewGroup.MarginLayoutParams) {
            val marginLayoutParams = params
            val marginLayoutParams2 = params1
            marginLayoutParams.leftMargin = marginLayoutParams2.leftMargin
            marginLayoutParams.topMargin = marginLayoutParams2.topMargin
            marginLayoutParams.rightMargin = marginLayoutParams2.rightMargin
            marginLayoutParams.bottomMargin = marginLayoutParams2.bottomMargin
            // Start and end margins are copied only when the source uses relative margins. If it
            // does not, the target keeps whatever start and end it had.
            if (marginLayoutParams2.isMarginRelative()) {
                marginLayoutParams.setMarginStart(marginLayoutParams2.getMarginStart())
                marginLayoutParams.setMarginEnd(marginLayoutParams2.getMarginEnd())
            }
        }
    }
    return params
}

fun createCalendar(dateTime: ec.b_2): Calendar {
    val timeZone = TimeZone.getDefault() as TimeZone
    // d_3 is scaled by 60 * 1000, so a value of 180 gives a raw offset of 10,800,000 ms, three
    // hours ahead of UTC.
    timeZone.setRawOffset(dateTime.d_3 * 60 * 1000)
    val calendar = GregorianCalendar.getInstance()
    calendar.setTimeZone(timeZone)
    // c is passed straight to setTimeInMillis, after the adjusted zone is set.
    calendar.setTimeInMillis(dateTime.c)
    return calendar
}

/**
 * Returns the value before the addition, unlike subtractRequested, which returns the new one. A
 * sum that overflows into a negative number is capped: Long.MAX_VALUE - 1 plus 5 wraps negative,
 * so Long.MAX_VALUE is stored.
 */
fun addRequestedCapped(requested: AtomicLong, amount: Long): Long {
    var current: Long
    var next: Long
    do {
        current = requested.get()
        if (current == Long.MAX_VALUE) {
            return Long.MAX_VALUE
        }
        val sum = current + amount
        if (sum >= 0) {
            next = sum
        } else {
            next = Long.MAX_VALUE
        }
    } while (!requested.compareAndSet(current, next))
    return current
}

fun <T> arrayListOf(vararg elements: T): ArrayList<T> {
    return if (elements.isEmpty()) ArrayList() else ArrayList<T>(elements.asList())
}

/**
 * Capacity 0 gives an empty array, and a negative capacity throws IllegalArgumentException. Every
 * slot starts as null.
 */
fun <E> createArray(capacity: Int): Array<E?> {
    if (capacity >= 0) {
        return arrayOfNulls<Any?>(capacity) as Array<E?>
    }
    throw IllegalArgumentException("capacity must be non-negative.".toString())
}

/**
 * Requires the list to be sorted ascending within the range under compareValues, which orders null
 * before any value. It returns the index of a match, or -(insertion point + 1) when there is none.
 * Searching [1, 3, 5] for 4 moves low to 2 and high to 1, so it returns -3.
 */
fun List<*>.binarySearchRange(element: Comparable<*>?, fromIndex: Int, toIndex: Int, defaultMask: Int): Int {
    var low = fromIndex
    var high = toIndex
    // Bits 2 and 4 of defaultMask select the default fromIndex (0) and toIndex (size).
    if (defaultMask and 2 != 0) {
        low = 0
    }
    if (defaultMask and 4 != 0) {
        high = size
    }
    val size = size
    if (low > high) {
        throw IllegalArgumentException("fromIndex ($low) is greater than toIndex ($high).")
    } else if (low < 0) {
        throw IndexOutOfBoundsException("fromIndex ($low) is less than zero.")
    } else if (high <= size) {
        // From here, high is the inclusive last index of the range.
        high--
        while (true) {
            if (low > high) {
                return -(low + 1)
            }
            // ushr halves the sum as an unsigned value, so a large low + high that overflows Int
            // still yields the right midpoint.
            val mid = (low + high) ushr 1
            val cmp = compareValues(get(mid) as Comparable<*>?, element)
            if (cmp < 0) {
                low = mid + 1
            } else if (cmp <= 0) {
                return mid
            } else {
                high = mid - 1
            }
        }
    } else {
        throw IndexOutOfBoundsException("toIndex ($high) is greater than size ($size).")
    }
}

/**
 * The cast throws ClassCastException for any list that is not a ListBuilder, such as one not made
 * by createSmallList.
 */
fun <E> finishListBuilder(list: List<E>): List<E> {
    // build() rejects a sub-list and a builder already built, then makes the list read-only.
    return (list as ListBuilder<E>).build()
}

/**
 * Each call allocates a new two-element array, which getLocationOnScreen fills with the view's
 * on-screen x at index 0 and y at index 1.
 */
fun withScreenLocation(values: TransitionValues, onLocation: (IntArray) -> Unit) {
    IntArray(2).also { location ->
        values.view.getLocationOnScreen(location)
        onLocation.invoke(location)
    }
}

// Returns true when the drain loop has to stop, after delivering the terminal event if any.
fun <T, U> checkTerminated(
    done: Boolean,
    empty: Boolean,
    observer: Observer<*>,
    delayError: Boolean,
    queue: SimpleQueue<*>,
    disposable: Disposable?,
    drainObserver: ObservableQueueDrain<*, *>,
): Boolean {
    // A cancelled drain takes priority over everything else: queued items are dropped and no terminal event
    // is sent.
    if (drainObserver.cancelled()) {
        queue.clear()
        disposable!!.dispose()
        return true
    } else if (!done) {
        return false
    } else {
        // With delayError, an error waits until the queue is drained and is delivered in place of
        // completion.
        if (delayError) {
            if (!empty) {
                return false
            }
            disposable?.dispose()
            val error = drainObserver.error()
            if (error != null) {
                observer.onError(error)
            } else {
                observer.onComplete()
            }
            return true
        }
        // Without delayError, an error ends the stream at once and discards queued items.
        // Completion still waits for an empty queue.
        val error = drainObserver.error()
        if (error != null) {
            queue.clear()
            disposable?.dispose()
            observer.onError(error)
            return true
        } else if (!empty) {
            return false
        } else {
            disposable?.dispose()
            observer.onComplete()
            return true
        }
    }
}

/**
 * A larger newSize pads with nulls and a smaller one truncates. Resizing a 3-element array to 5
 * adds two trailing nulls.
 */
fun <T> copyArray(array: Array<T>, newSize: Int): Array<T?> {
    val copyOf = Arrays.copyOf(array, newSize)
    return copyOf as Array<T?>
}

fun <E> createSmallList(): List<E> {
    // The builder starts with capacity 10 and grows as needed. It stays mutable until
    // finishListBuilder builds it.
    return ListBuilder<E>(10)
}

fun <T, U> drainLoop(
    queue: SimplePlainQueue<T>,
    observer: Observer<in U>,
    delayError: Boolean,
    disposable: Disposable?,
    drainObserver: ObservableQueueDrain<T, U>,
) {
    // missed counts the work this drain call has taken on, and is handed back through leave when
    // the queue runs dry.
    var missed = 1
    while (!checkTerminated<T, U>(drainObserver.done(), queue.isEmpty(), observer, delayError, queue, disposable, drainObserver)) {
        while (true) {
            // done is read before poll. If done was true and poll then finds nothing, the queue
            // was already empty when the source finished.
            val done = drainObserver.done()
            val value = queue.poll()
            val empty = value == null
            if (checkTerminated<T, U>(done, empty, observer, delayError, queue, disposable, drainObserver)) {
                return
            }
            if (empty) {
                // leave subtracts the handled amount and returns what is left. Zero means no new
                // work was signalled, so the drain ends. Any other value sends the outer loop back
                // to check termination and drain again.
                missed = drainObserver.leave(-missed)
                if (missed == 0) {
                    return
                }
                break
            }
            drainObserver.accept(observer, value)
        }
    }
}

/**
 * Each rect is cut from the source bitmap, and its name becomes the key. A later rect with the
 * same name replaces the earlier entry. Bitmap.createBitmap throws IllegalArgumentException when a
 * rect reaches past the source bounds.
 */
fun splitBitmapByRects(bitmap: Bitmap, list: List<JPTemplateComponentRect>): HashMap<String, Bitmap> {
    val hashMap = HashMap<String, Bitmap>()
    for (jPTemplateComponentRect in list) {
        val createBitmap = Bitmap.createBitmap(bitmap, jPTemplateComponentRect.x, jPTemplateComponentRect.y, jPTemplateComponentRect.w, jPTemplateComponentRect.h)
        // Marks the piece as having alpha so its transparent pixels are kept.
        createBitmap.setHasAlpha(true)
        hashMap[jPTemplateComponentRect.name] = createBitmap
    }
    return hashMap
}

fun getAtlasMaskFileName(rows: Int, columns: Int, variant: Int): String {
    return StringBuilder().run {
        append("atlas_mask_component/")
        append("atlas-mask-")
        append(rows * columns)
        append("-")
        append(variant)
        append(".webp")
        toString()
    }
}

/**
 * Returns the view itself when it implements ua.b_2. Otherwise the holder lives at key 0 of a
 * SparseArrayCompat stored in the view's tag, so repeated calls on one view return the same
 * holder.
 */
fun releasableOf(view: View): ua.b_2 {
    if (view is ua.b_2) {
        return view
    }
    val tagKey = R.id.div_releasable_list
    val tag = view.getTag(tagKey)
    var holder: ua.b_2? = null
    // If the tag holds some other type, the safe cast yields null and a new array replaces that
    // tag.
    var releasables = tag as? SparseArrayCompat<Any>
    if (releasables == null) {
        releasables = SparseArrayCompat()
        view.setTag(tagKey, releasables)
    }
    val existing = releasables.get(0)
    if (existing is ua.b_2) {
        holder = existing
    }
    // A missing or non-ua.b_2 entry at key 0 is replaced by a new db.e_2.
    if (holder == null) {
        holder = db.e_2()
        releasables.put(0, holder)
    }
    return holder
}

/**
 * An empty collection gives 0..-1, which is an empty range.
 */
fun indicesOf(collection: Collection<*>): IntRange {
    return IntRange(0, collection.size - 1)
}

/**
 * A KClass is returned as is, and any classifier that is neither a KClass nor a KTypeParameter
 * throws. Bounds are followed through jvmErasure, so for T : U with U : Number the result is
 * Number, and for T : Comparable<T> alone it is Comparable.
 */
fun jvmErasureOf(classifier: KClassifier): KClass<*> {
    if (classifier is KClass<*>) {
        return classifier
    }
    if (classifier !is KTypeParameter) {
        throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $classifier")
    }
    val upperBounds: List<KType> = classifier.upperBounds
    // Prefer the first bound that is a real class, not an interface or annotation.
    var bound: KType? = null
    for (candidate in upperBounds) {
        val descriptor = (candidate as KTypeImpl).type.constructor.declarationDescriptor
        val classDescriptor = descriptor as? ClassDescriptor
        if (classDescriptor != null && classDescriptor.kind != ClassKind.INTERFACE
            && classDescriptor.kind != ClassKind.ANNOTATION_CLASS) {
            bound = candidate
            break
        }
    }
    // When no class bound is found, the first bound is taken, and with no bound at all the result
    // is Any.
    if (bound == null) {
        bound = upperBounds.firstOrNull()
    }
    return if (bound != null) jvmErasure(bound) else Any::class
}

/**
 * A type with a null classifier cannot be erased and throws.
 */
fun jvmErasure(type: KType): KClass<*> {
    val classifier = type.classifier
    if (classifier != null) {
        return jvmErasureOf(classifier)
    }
    throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $type")
}

/**
 * Gives -1 for an empty list.
 */
fun <T> lastIndex(list: List<T>): Int {
    return list.size - 1
}

fun getSplitAtlasFileName(rows: Int, columns: Int, variant: Int): String {
    return StringBuilder().run {
        append("atlas_split_component/")
        append("atlas-split-")
        append(rows * columns)
        append("-")
        append(variant)
        append(".webp")
        toString()
    }
}

/**
 * Collects the views after this one in its parent, then adds the parent's own following siblings,
 * and so on up to the root. Earlier siblings are left out. With children [A, B, C] and this = B,
 * the list starts with C. A view with no ViewGroup parent gives an empty list.
 */
val View.allSiblings: List<View>
    get() {
        val group: ViewGroup? = parent as? ViewGroup
        if (group == null) {
            return emptyList()
        }
        val arrayList = ArrayList<View>()
        group.indexOfChild(this)
        val indexOfChild = group.indexOfChild(this)
        val childCount: Int = group.childCount
        for (i in indexOfChild + 1 until childCount) {
            val sibling = group.getChildAt(i)
            if (sibling != this) {
                arrayList.add(sibling)
            }
        }
        arrayList.addAll(group.allSiblings)
        return arrayList
    }

fun createTransitionTarget(transition: Transition, view: View, viewGroup: ViewGroup, transitionValues: TransitionValues, key: String?): View {
    // A view that has not been laid out is returned unchanged. Otherwise hb.i_2.a receives the
    // IntArray stored in transitionValues under key.
    return if (!view.isLaidOut()) view else hb.i_2.a(
        view,
        viewGroup,
        transition,
        transitionValues.values.get(key) as IntArray
    )
}

fun <T> arrayIterator(array: Array<T>): Iterator<T> {
    return array.iterator()
}

/**
 * The list is immutable; set and add throw UnsupportedOperationException.
 */
fun <T> singletonListOf(t: T): List<T> {
    val singletonList = Collections.singletonList(t)
    return singletonList
}

/**
 * No arguments give the shared empty list. Otherwise the list is a fixed-size view over the vararg
 * array.
 */
fun <T> varargsOrEmpty(vararg elements: T): List<T> {
    return if (elements.isNotEmpty()) {
        elements.asList()
    } else {
        emptyList()
    }
}

/**
 * A null argument yields an empty list, so the result never contains null.
 */
fun <T> singletonOrEmpty(t: T): List<T> {
    return if (t != null) {
        singletonListOf(t!!)
    } else {
        emptyList()
    }
}
