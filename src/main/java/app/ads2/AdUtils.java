/*
 * Static helpers used across the ad code: quarter-turn point rotation and step alignment on a
 * modular grid, hash-capacity sizing, a lazily started background Handler, a random sample number
 * that is kept for one UTC day in shared preferences, ParsingException factories for bad or
 * missing JSON values, small Result and Map helpers, stream reading, and checks on locale, URIs
 * and view tags. Shared state is limited to the volatile flags, the worker Handler and the cached
 * sample number. The other methods keep no state. The error factories pass the offending value
 * through abbreviateValue so that messages stay short.
 */
package app.ads2;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.PathInterpolator;

import androidx.core.view.OneShotPreDrawListener;

import app.ad.config.ConfigFileStore;
import app.analytics3.SharedPrefsProvider;
import app.util.DateUtils;
import app.util2.AnalyzeLogger;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;

import binders.PreviewFilterTask;

import kotlin.collections.builders.MapBuilder;

import kotlin.reflect.jvm.internal.impl.builtins.CompanionObjectMapping;

import kotlin.collections.CollectionsKt;

import com.minovex.adsdk.common.AppLifecycleManager;
import com.yandex.div.R;
import com.yandex.div.json.ParsingException;
import com.yandex.div.json.b_2;

import components.BindingComponent;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

import divmodels.ImageFilter;

import expressions.ExpressionResolver;

import kotlin.jvm.functions.Function1;

import helpers.HandlerThreadFactory;
import helpers.TextStreams;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

import jsonsource.JsonArraySource;
import jsonsource.JsonObjectSource;

import kotlin.reflect.jvm.internal.impl.name.ClassId;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public class AdUtils {
 /**
  * Cosine for right-angle rotations: 0 gives 1, 180 gives -1, and anything else gives 0. Java's %
  * keeps the sign of the dividend, so a negative angle such as -180 lands on the default branch
  * and yields 0.
  */
 public static int getRotationCosine(int degrees) {
    switch (degrees % 360) {
        case 0:
            return 1;
        case 180:
            return -1;
        default:
            return 0;
    }
}

 /**
  * Sine counterpart: 90 gives 1, 270 gives -1, and every other remainder gives 0. Together with
  * getRotationCosine this forms an exact integer rotation matrix for quarter turns.
  */
 public static int getRotationSign(int degrees) {
    switch (degrees % 360) {
        case 90:
            return 1;
        case 270:
            return -1;
        default:
            return 0;
    }
}

/**
 * Rotates (x, y) about the pivot with the matrix [cos -sin; sin cos], using the integer factors so
 * no trigonometric rounding occurs. Example: point (2, 1), pivot (0, 0) and 90 degrees give x' =
 * 2*0 - 1*1 = -1 and y' = 2*1 + 1*0 = 2. For an angle that is not a multiple of 90, both factors
 * are 0 and the result is the pivot itself.
 */
public static float[] rotatePoint(float x,float y,float pivotX,float pivotY,int degrees) {
    float[] rotatedPoint = new float[2];
    rotatedPoint[0] = (x - pivotX) * getRotationCosine(degrees) - (y - pivotY) * getRotationSign(degrees) + pivotX;
    rotatedPoint[1] = (x - pivotX) * getRotationSign(degrees) + (y - pivotY) * getRotationCosine(degrees) + pivotY;
    return rotatedPoint;
}

/**
 * With a positive step, returns pd when v >= pd, and otherwise the largest value not above pd that
 * is congruent to v mod d. With a negative step, returns pd when v <= pd, and otherwise the
 * smallest value not below pd that is congruent to v mod |d|. A step of zero is rejected.
 */
public static final int adjustToStep(int v, int pd, int d) {
    if (d > 0) {
        if (v >= pd) {
            return pd;
        }
        // Example: v=3, pd=10, d=4 gives floorMod(2 - 3, 4) = 3 and 10 - 3 = 7, and 7 ≡ 3 (mod 4).
        return pd - floorMod(floorMod(pd, d) - floorMod(v, d), d);
    } else if (d < 0) {
        if (v <= pd) {
            return pd;
        }
        int d2 = -d;
        // Example: v=10, pd=3, d=-4 gives d2=4, floorMod(2 - 3, 4) = 3 and 3 + 3 = 6, and 6 ≡ 10
        // (mod 4).
        return pd + floorMod(floorMod(v, d2) - floorMod(pd, d2), d2);
    } else {
        throw new IllegalArgumentException("Step is zero.");
    }
}

/**
 * Shifts a negative remainder into [0, b) for a positive b, so floorMod(-1, 4) is 3 rather than
 * -1. A b of 0 throws ArithmeticException from %.
 */
public static final int floorMod(int a, int b) {
    int r = a % b;
    return r < 0 ? r + b : r;
}

public static final long floorModLong(long a, long b) {
    long l = a % b;
    return l < 0L ? l + b : l;
}

/**
 * Accepts a size only when neither side is Integer.MIN_VALUE, the width is at most 512 and the
 * height is at most 384. Zero and other negative sides pass.
 */
public static boolean isValidSize(int w, int h) {
    if (w == Integer.MIN_VALUE || h == Integer.MIN_VALUE || w > 512 || h > 384) {
        return false;
    }
    return true;
}

/**
 * Sizes a table so minCapacity entries fit under a 0.75 load factor. Counts 0 to 2 get one extra
 * slot, counts of 2^30 or more saturate at Integer.MAX_VALUE, and other counts become n / 0.75 +
 * 1, for example 12 -> 17. Negative input is returned unchanged.
 */
public static final int expandCapacity(int minCapacity) {
    if (minCapacity >= 0) {
        if (minCapacity < 3) {
            return minCapacity + 1;
        }
        if (minCapacity >= 1073741824) {
            return Integer.MAX_VALUE;
        }
        return (int) ((float) minCapacity / (float) 0.75 + 1.0f);
    }
    return minCapacity;
}

public static volatile boolean active;

public static volatile boolean ready;

/** Debug logging and the ad networks' test mode, as the app sets them at init. */
public static volatile boolean debug;

public static volatile boolean testMode;

/**
 * Created on the first postToWorkerThread call and reused for every later post. It is assigned
 * only inside that synchronized method.
 */
public static Handler workerHandler;

/**
 * The class lock ensures the thread is started once, even when several threads post at the same
 * time. Runnables then run in post order on that single thread.
 */
public static synchronized void postToWorkerThread(Runnable r) {
    if (workerHandler == null && workerHandler == null) {
        HandlerThread thread = HandlerThreadFactory.startThread("learnings_grt_event_worker");
        workerHandler = new Handler(thread.getLooper());
    }
    workerHandler.post(r);
}

/**
 * Once set, this value is returned for the rest of the process without checking the stored day
 * again.
 */
public static Integer sampleNumber;

/**
 * Returns a number in [0, 10000) that stays fixed for one UTC day. The preference holds
 * "<day>_<number>". If it is empty, a new random number is stored. If its day matches today, its
 * number is reused. Otherwise a new number replaces it. The shared formatter is switched to UTC
 * first, so the day changes at midnight UTC whatever the device's time zone.
 */
public static int getSampleNumber() {
    Integer number = sampleNumber;
    if (number != null) {
        return number.intValue();
    }
    Application application = AppLifecycleManager.InstanceHolder.instance.application;
    String sampleRandomNumberStr = SharedPrefsProvider.getInstance(application).prefs.getString("adsdk_sample_random_number", "");
    // Drawn up front, and discarded when today's stored number is reused.
    int newRandomNumber = new Random().nextInt(10000);
    SimpleDateFormat format = (SimpleDateFormat) DateUtils.dayFormatter.get();
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    String formattedDate = format.format(new Date());
    if (TextUtils.isEmpty(sampleRandomNumberStr)) {
        sampleNumber = Integer.valueOf(newRandomNumber);
        SharedPrefsProvider.getInstance(application).editor().putString("adsdk_sample_random_number", formattedDate + '_' + newRandomNumber).apply();
        return sampleNumber;
    }
    // Relies on the "<day>_<number>" layout that this method itself writes, for split[1] and
    // parseInt.
    String[] split = sampleRandomNumberStr.split("_");
    String date = split[0];
    int intValue = Integer.parseInt(split[1]);
    if (TextUtils.equals(date, formattedDate)) {
        sampleNumber = Integer.valueOf(intValue);
        return intValue;
    }
    sampleNumber = Integer.valueOf(newRandomNumber);
    SharedPrefsProvider.getInstance(application).editor().putString("adsdk_sample_random_number", formattedDate + '_' + newRandomNumber).apply();
    return sampleNumber;
}

/**
 * Reports an invalid value addressed by a path, with no JSON source attached.
 */
public static final <T> ParsingException invalidPathError(String path, T value) {
    Intrinsics.checkNotNullParameter(path, "path");
    return new ParsingException(b_2.INVALID_VALUE, "Value '" + abbreviateValue(value) + "' at path '" + path + "' is not valid", null, null, null, 28);
}

/**
 * Same report for a key of json, attaching json as the source together with its
 * ConfigFileStore.objectSummary.
 */
public static final <T> ParsingException invalidObjectValueError(JSONObject json, String key, T value) {
    Intrinsics.checkNotNullParameter(key, "key");
    return new ParsingException(b_2.INVALID_VALUE, "Value '" + abbreviateValue(value) + "' for key '" + key + "' is not valid", null, new JsonObjectSource(json), ConfigFileStore.objectSummary(json, 0, 1), 4);
}

/**
 * Variant that keeps the underlying cause and the source object but passes no summary.
 */
public static final <T> ParsingException invalidObjectValueCauseError(JSONObject json, String key, T value, Throwable cause) {
    Intrinsics.checkNotNullParameter(key, "key");
    return new ParsingException(b_2.INVALID_VALUE, "Value '" + abbreviateValue(value) + "' for key '" + key + "' is not valid", cause, new JsonObjectSource(json), null, 16);
}

/**
 * Array form: names the index within the array under key, and attaches the array and its summary.
 */
public static final <T> ParsingException invalidArrayItemError(JSONArray array, String key, int index, T value) {
    Intrinsics.checkNotNullParameter(key, "key");
    return new ParsingException(b_2.INVALID_VALUE, "Value '" + abbreviateValue(value) + "' at " + index + " position of '" + key + "' is not valid", null, new JsonArraySource(array), ConfigFileStore.arraySummary(array, 0, 1), 4);
}

public static final <T> ParsingException invalidArrayItemCauseError(JSONArray array, String key, int index, T value, Throwable cause) {
    Intrinsics.checkNotNullParameter(key, "key");
    return new ParsingException(b_2.INVALID_VALUE, "Value '" + abbreviateValue(value) + "' at " + index + " position of '" + key + "' is not valid", cause, new JsonArraySource(array), null, 16);
}

/**
 * Used when a value could not be resolved rather than when it failed validation. No source is
 * attached.
 */
public static final <T> ParsingException invalidValueError(String key, T value, Throwable cause) {
    Intrinsics.checkNotNullParameter(key, "key");
    return new ParsingException(b_2.INVALID_VALUE, "Value '" + abbreviateValue(value) + "' for key '" + key + "' could not be resolved", cause, null, null, 24);
}

/**
 * Reports the runtime class name of the item. The value must be non-null because getClass() is
 * called on it.
 */
public static final ParsingException arrayItemTypeMismatchError(JSONArray array, String key, int index, Object value) {
    Intrinsics.checkNotNullParameter(key, "key");
    return new ParsingException(b_2.TYPE_MISMATCH, "Value at " + index + " position of '" + key + "' has wrong type " + value.getClass().getName(), null, new JsonArraySource(array), ConfigFileStore.arraySummary(array, 0, 1), 4);
}

public static final ParsingException objectValueTypeMismatchError(JSONObject json, String key, Object value) {
    Intrinsics.checkNotNullParameter(key, "key");
    return new ParsingException(b_2.TYPE_MISMATCH, "Value for key '" + key + "' has wrong type " + value.getClass().getName(), null, new JsonObjectSource(json), ConfigFileStore.objectSummary(json, 0, 1), 4);
}

/**
 * The child exception becomes the cause, so the nested field that failed stays visible under
 * DEPENDENCY_FAILED.
 */
public static final ParsingException dependencyFailedError(JSONObject json, String key, ParsingException parsingException) {
    Intrinsics.checkNotNullParameter(key, "key");
    return new ParsingException(b_2.DEPENDENCY_FAILED, "Value for key '" + key + "' is failed to create", parsingException, new JsonObjectSource(json), ConfigFileStore.objectSummary(json, 0, 1));
}

public static final ParsingException missingValueError(JSONObject json, String key) {
    Intrinsics.checkNotNullParameter(key, "key");
    return new ParsingException(b_2.MISSING_VALUE, "Value for key '" + key + "' is missing", null, new JsonObjectSource(json), ConfigFileStore.objectSummary(json, 0, 1), 4);
}

/**
 * opt gives null for a missing key and JSONObject.NULL for an explicit JSON null. Both come back
 * as null, so callers need only one check.
 */
public static final Object getOptionalValue(JSONObject json, String key) {
    Object opt = json.opt(key);
    return Intrinsics.areEqual(opt, JSONObject.NULL) ? null : opt;
}

/**
 * Missing variables, invalid values and type mismatches count as recoverable. Any other reason
 * returns false.
 */
public static final boolean isRecoverable(ParsingException parsingException) {
    if (parsingException.c == b_2.MISSING_VARIABLE) {
        return true;
    }
    if (parsingException.c == b_2.INVALID_VALUE) {
        return true;
    }
    if (parsingException.c == b_2.TYPE_MISMATCH) {
        return true;
    }
    return false;
}

// Walks up the parents until one is tagged as passing long taps through.
public static final boolean isPenetratingLongtap(View view) {
    // Only ancestors are checked, not the view's own tag. The walk ends with false at the first
    // parent that is not a ViewGroup.
    ViewParent parent = view.getParent();
    ViewGroup group = null;
    if (parent instanceof ViewGroup) {
        group = (ViewGroup) parent;
    }
    if (group == null) {
        return false;
    }
    Object tag = group.getTag(R.id.div_penetrating_longtap_tag);
    // Only a Boolean tag counts. A missing tag, or a tag of another type, is treated as false and
    // the search goes on upward.
    Boolean flag = tag instanceof Boolean ? (Boolean) tag : null;
    return (flag == null ? false : flag.booleanValue()) || isPenetratingLongtap(group);
}

/**
 * True only for a companion object whose outer class's ClassId is in the mapping's set. Any
 * descriptor that is not a companion object gives false.
 */
public static final boolean isSpecialClassDescriptor(CompanionObjectMapping kotlinClass, ClassDescriptor classDescriptor) {
    Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
    if (DescriptorUtils.isCompanionObject(classDescriptor)) {
        Set<ClassId> SPECIAL_FQ_NAMES = kotlinClass.getClassIds();
        ClassId classId = DescriptorUtilsKt.getClassId(classDescriptor);
        if (CollectionsKt.contains(SPECIAL_FQ_NAMES, classId == null ? null : classId.getOuterClassId())) {
            return true;
        }
    }
    return false;
}

/**
 * Builds the failure form of kotlin.Result, which is carried here as a plain Object. unwrapFailure
 * reverses it.
 */
public static final Object toFailure(Throwable exception) {
    Intrinsics.checkNotNullParameter(exception, "exception");
    return new Result.Failure(exception);
}

/**
 * Returns normally for a success value. For a Result.Failure it throws the stored exception
 * itself, checked or not.
 */
public static final void unwrapFailure(Object obj) {
    if (obj instanceof Result.Failure) {
        // rethrow never returns; the throw keyword only satisfies the compiler's flow analysis.
        throw rethrow(((Result.Failure) obj).exception);
    }
}

/**
 * Precondition: map must be a MapBuilder, such as one from newMap, or the cast throws
 * ClassCastException.
 */
public static final <K, V> Map<K, V> freezeMap(Map<K, V> map) {
    MapBuilder bit = (MapBuilder) map;
    return bit.build();
}

/**
 * Copies the entry that the iterator yields first into an immutable one-entry map. An empty map
 * makes next() throw NoSuchElementException.
 */
public static final <K, V> Map<K, V> firstEntryAsMap(Map<? extends K, ? extends V> map) {
    Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
    Map singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
    Intrinsics.checkNotNullExpressionValue(singletonMap, "with(entries.iterator().…ingletonMap(key, value) }");
    return singletonMap;
}

/**
 * A mutable builder with an initial capacity of 8, meant to be finished later by freezeMap.
 */
public static final <K, V> Map<K, V> newMap() {
    return new MapBuilder<>(8);
}

/**
 * Reads the whole stream as UTF-8 and closes it. Every line, including the last, gets a "\n", so
 * "a\r\nb" becomes "a\nb\n". Any exception is logged and yields "", which drops anything already
 * read.
 */
public static String readStream(InputStream stream) {
    try (InputStream input = stream;
         BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8))) {
        StringBuilder builder = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            builder.append(line);
            builder.append("\n");
        }
        return builder.toString();
    } catch (Exception e) {
        AnalyzeLogger.log(2, "AnalyzeLog_learnings-Exception", e.toString());
        return "";
    }
}

/**
 * Longer strings keep their first 97 characters plus "...", which is exactly 100 in total. A null
 * value becomes "null" through String.valueOf.
 */
public static final String abbreviateValue(Object value) {
    String valueString = String.valueOf(value);
    if (valueString.length() > 100) {
        return Intrinsics.stringPlus(StringsKt.take(valueString, 97), "...");
    }
    return valueString;
}

public static final <K, V> Map<K, V> singletonMapOf(Pair<? extends K, ? extends V> pair) {
    Intrinsics.checkNotNullParameter(pair, "pair");
    Map singletonMap = Collections.singletonMap(pair.getFirst(), pair.getSecond());
    Intrinsics.checkNotNullExpressionValue(singletonMap, "singletonMap(pair.first, pair.second)");
    return singletonMap;
}

/**
 * Unlike the other factories, this one inserts the value in full, without abbreviateValue.
 */
public static final ParsingException typeMismatchExpressionError(String expressionKey, String rawExpression, Object value, Throwable cause) {
    Intrinsics.checkNotNullParameter(expressionKey, "expressionKey");
    Intrinsics.checkNotNullParameter(rawExpression, "rawExpression");
    return new ParsingException(b_2.TYPE_MISMATCH, "Expression \"" + expressionKey + "\": \"" + rawExpression + "\" received value of wrong type: '" + value + '\'', cause, null, null, 24);
}

public static void logBanner(String tag, boolean end) {
    if (!end) {
        Log.d(tag, "╔══════════════════════════════════════════════════════════════════════════════════════");
    } else {
        Log.d(tag, "╚══════════════════════════════════════════════════════════════════════════════════════");
    }
}

/**
 * A non-empty SIM country decides alone, so a non-US SIM gives false even under a US default
 * locale. The default locale decides only when there is no SIM country. Any Exception or Error
 * yields false.
 */
public static boolean isUsLocale(Context context) {
    try {
        TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
        if (tm != null) {
            String countryCodeValue = tm.getSimCountryIso();
            if (!TextUtils.isEmpty(countryCodeValue)) {
                return countryCodeValue.toLowerCase(Locale.ROOT).equalsIgnoreCase(Locale.US.getCountry());
            }
        }
        if (Locale.getDefault().getCountry().toLowerCase(Locale.ROOT).equalsIgnoreCase(Locale.US.getCountry())) {
            return true;
        }
        return false;
    } catch (Exception | Error e) {
        e.printStackTrace();
        return false;
    }
}

/**
 * Calls the hidden WebViewFactory.getProvider() by reflection, then calls startYourEngines(true)
 * on the provider and logs the elapsed time. Any Throwable, including a missing class or method,
 * is logged and swallowed.
 */
public static void startChromiumEngine(Application application) {
    try {
        long start = SystemClock.uptimeMillis();
        Log.i("ADSDK_SW", "Start chromium engine");

        Class<?> clazz = Class.forName("android.webkit.WebViewFactory");
        Object provider = TextStreams.callStatic(clazz, "getProvider");
        TextStreams.callMethod(provider, "startYourEngines", new Class[]{boolean.class}, new Object[]{Boolean.TRUE});

        Log.i("ADSDK_SW", "Start chromium engine complete: " + (SystemClock.uptimeMillis() - start) + " ms");
    } catch (Throwable e) {
        Log.e("ADSDK_SW", "Start chromium engine error", e);
    }
}

/**
 * Cubic Bézier with control points (0.2, 1) and (0.5, 1), so the curve rises fast and eases into
 * its end.
 */
public static PathInterpolator createStandardInterpolator() {
    return new PathInterpolator(0.2f, 1.0f, 0.5f, 1.0f);
}

/**
 * Requires the scheme "content" and the authority "media". A null URI returns false.
 */
public static boolean isMediaContentUri(Uri contentUri) {
    return (contentUri != null && "content".equals(contentUri.getScheme())) && "media".equals(contentUri.getAuthority());
}

/**
 * With no filters, the action runs at once on the caller's thread. Otherwise a PreviewFilterTask
 * holding the bitmap, filters and action is registered through OneShotPreDrawListener, which fires
 * once before the view's next draw and then removes itself.
 */
public static final void runWhenPreDrawn(Bitmap bitmap,final View view, List<? extends ImageFilter> previewTransitions, BindingComponent component, ExpressionResolver resolver, Function1<? super Bitmap, Unit> action) {
    Intrinsics.checkNotNullParameter(view, "target");
    Intrinsics.checkNotNullParameter(component, "component");
    Intrinsics.checkNotNullParameter(resolver, "resolver");
    if (previewTransitions == null) {
        action.invoke(bitmap);
    } else {
        OneShotPreDrawListener.add(view, new PreviewFilterTask(view, view, bitmap, previewTransitions, component, resolver, action));
    }

}

// Throws a checked exception without declaring it.
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
    // T is erased at runtime, so the cast never fails and the original throwable propagates
    // unchanged.
    throw (T) e;
}
}
