/*
 * Packages a deferred call into a Runnable. Each constructor overload captures a receiver and
 * three arguments and tags them with a fixed kind number. Later, run switches on that kind, casts
 * the stored values back to their types and passes them to the matching static helper or listener.
 * Values are held only between construction and run, and instances share no state. Most kinds
 * forward straight to another class. Kind 4 runs an on-device app-event prediction over a
 * JSONObject, and kind 10 shows an ad and then schedules a delayed view refresh.
 */
package com.amazon.aps.shared.util

import app.adsdk.AdsMixer
import android.content.Context
import callback.AdRequestCallback
import com.chartboost.sdk.ads.Ad
import com.chartboost.sdk.callbacks.StartCallback
import com.chartboost.sdk.impl.b_2
import com.chartboost.sdk.impl.f2_2
import com.chartboost.sdk.impl.o2_2
import com.chartboost.sdk.impl.q5_2
import com.facebook.internal.d0_2
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.d5_2
import com.inmobi.media.e_2
import com.inmobi.media.kd_2
import com.inmobi.media.ld_2
import com.inmobi.media.r6_2
import com.inmobi.media.z6_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.minovex.game.mobile.JPApplication
import com.smaato.sdk.core.linkhandler.LinkHandler
import com.smaato.sdk.core.mvvm.model.soma.SomaAdRequest
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.util.fi.Consumer
import app.jigsaw.game.ViewRefreshTarget
import java.util.Locale
import java.util.Objects
import app.ml.MtmlModelRunner
import org.json.JSONObject
import prediction.AppEventPredictor
import prediction.PredictionFeatureExtractor
import prediction.PredictionStore
import sdk.AppInfoHolder
import app.task.ActionRunnable
import app.support.LibraryLambdas

/**
 * Runnable that performs one of several deferred calls; [kind] selects which one,
 * and the captured arguments are held in [target], [firstArg], [secondArg] and [thirdArg].
 */
class a_2 : Runnable {
    /**
     * Set by the constructor overload and never changed afterwards; run uses it to decide how to
     * cast the four slots. Kinds 0 to 11 have their own branches, while 12 and any unmatched value
     * fall to the else branch.
     */
    @JvmField
    val kind: Int
    /**
     * The slots are typed Any?, so each slot keeps its type only because a constructor and its
     * branch in run agree. Changing a slot in one without the other gives a ClassCastException
     * when run executes.
     */
    @JvmField
    val target: Any?
    @JvmField
    val firstArg: Any?
    @JvmField
    val secondArg: Any?
    @JvmField
    val thirdArg: Any?

    constructor(target: APSNetworkManager?, firstArg: String?, secondArg: String?, thirdArg: String?) {
        this.kind = 0
        this.target = target
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * The loader goes into secondArg and the string into firstArg, the reverse of their parameter
     * positions. Run reads them back so the helper still receives target, loader, string and
     * callback in this overload's order.
     */
    constructor(target: Ad?, loader: b_2?, firstArg: String?, thirdArg: AdRequestCallback?) {
        this.kind = 1
        this.target = target
        this.firstArg = firstArg
        this.secondArg = loader
        this.thirdArg = thirdArg
    }

    /**
     * The Context and options are stored in secondArg and thirdArg, and the string in firstArg.
     * Run reorders them to target, context, options, string before calling the helper.
     */
    constructor(target: f2_2.a?, context: Context?, options: q5_2?, firstArg: String?) {
        this.kind = 2
        this.target = target
        this.firstArg = firstArg
        this.secondArg = context
        this.thirdArg = options
    }

    constructor(target: o2_2?, firstArg: String?, secondArg: String?, thirdArg: StartCallback?) {
        this.kind = 3
        this.target = target
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    constructor(target: DefaultScheduler?, firstArg: TransportContext?, secondArg: TransportScheduleCallback?, thirdArg: EventInternal?) {
        this.kind = 5
        this.target = target
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    constructor(target: MediaSourceEventListener.EventDispatcher?, firstArg: MediaSourceEventListener?, secondArg: MediaSource.MediaPeriodId?, thirdArg: MediaLoadData?) {
        this.kind = 6
        this.target = target
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    constructor(target: e_2?, firstArg: AdConfig?, secondArg: ld_2?, thirdArg: d5_2?) {
        this.kind = 7
        this.target = target
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * As with kind 2, the Context sits in secondArg, and run passes it second, ahead of the
     * string.
     */
    constructor(target: z6_2?, context: Context?, firstArg: String?, thirdArg: r6_2?) {
        this.kind = 8
        this.target = target
        this.firstArg = firstArg
        this.secondArg = context
        this.thirdArg = thirdArg
    }

    /**
     * The text is stored in firstArg and the listener in secondArg. Run hands them to InMobiSdk.a
     * as context, listener, text, data, which matches this parameter list.
     */
    constructor(target: Context?, listener: SdkInitializationListener?, text: String?, data: JSONObject?) {
        this.kind = 9
        this.target = target
        this.firstArg = text
        this.secondArg = listener
        this.thirdArg = data
    }

    /**
     * This is the only overload with the target last. The three strings keep their order, and the
     * target still lands in the target slot.
     */
    constructor(firstArg: String?, secondArg: String?, thirdArg: String?, target: ViewRefreshTarget?) {
        this.kind = 10
        this.target = target
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    constructor(target: LinkHandler?, firstArg: String?, secondArg: Runnable?, thirdArg: Runnable?) {
        this.kind = 11
        this.target = target
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    constructor(target: SmaatoSdkRepository?, firstArg: SomaAdRequest?, secondArg: Consumer<*>?, thirdArg: Consumer<*>?) {
        this.kind = 12
        this.target = target
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * Kind 4 is assigned by this last overload even though its number falls between 3 and 5. Here
     * thirdArg holds the predictor and secondArg the path id, so the slot order differs from the
     * parameter order.
     */
    constructor(target: JSONObject?, firstArg: String?, thirdArg: AppEventPredictor?, secondArg: String?) {
        this.kind = 4
        this.target = target
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    override fun run() {
        when (kind) {
            0 -> APSNetworkManager.a(target as APSNetworkManager?, firstArg as String?, secondArg as String?, thirdArg as String?)
            1 -> b_2.a(target as Ad?, secondArg as b_2?, firstArg as String?, thirdArg as AdRequestCallback?)
            2 -> f2_2.a.a(target as f2_2.a?, secondArg as Context?, thirdArg as q5_2?, firstArg as String?)
            3 -> o2_2.a(target as o2_2?, firstArg as String?, secondArg as String?, thirdArg as StartCallback?)
            4 -> {
                // These non-null casts sit outside the try below, so a null or wrongly typed slot
                // throws out of run instead of being swallowed.
                val view = target as JSONObject
                val predictionKey = firstArg as String
                val model = thirdArg as AppEventPredictor
                val pathId = secondArg as String
                try {
                    val context = AppInfoHolder.getContext()
                    // The app name comes from AppInfoHolder.appName when it is set, otherwise from
                    // the application label; a label resource id of 0 means the non-localized
                    // label is used. Any exception while resolving the name yields an empty
                    // string. The result is lowercased with the default locale, so "My Game"
                    // becomes "my game", though locale rules such as Turkish casing can change the
                    // outcome.
                    val appName = (try {
                        d0_2.e()
                        AppInfoHolder.appName ?: run {
                            val info = context.applicationInfo
                            if (info.labelRes == 0) info.nonLocalizedLabel.toString() else context.getString(info.labelRes)
                        }
                    } catch (ignored: Exception) {
                        ""
                    }).lowercase(Locale.getDefault())

                    // When extraction returns null, the branch ends without running the model or
                    // storing anything.
                    val features = PredictionFeatureExtractor.extractFeatures(view, appName)
                    val featureKey = PredictionFeatureExtractor.buildFeatureKey(predictionKey, model.eventKey, appName)
                    if (features != null) {
                        // The model gets a single feature array and a single key, so only index 0
                        // of the result is read.
                        val predictions = MtmlModelRunner.detect(
                            MtmlModelRunner.CheckType.MTML_APP_EVENT_PREDICTION,
                            arrayOf(features),
                            arrayOf(featureKey)
                        )
                        if (predictions != null) {
                            val outcome = predictions[0]
                            // Each non-null outcome is stored under the path id, including
                            // "other". Only outcomes other than "other" are also recorded together
                            // with the prediction key and features.
                            PredictionStore.store(pathId, outcome)
                            if (outcome != "other") {
                                AppEventPredictor.record(outcome, predictionKey, features)
                            }
                        }
                    }
                } catch (ignored: Exception) {
                    // Any exception from the context lookup, feature extraction, detection or
                    // storage is dropped, and run returns without a trace.
                    return
                }
            }
            // The published DefaultScheduler keeps its scheduling lambda private.
            5 -> LibraryLambdas.call(DefaultScheduler::class.java, "lambda\$schedule\$1", target as DefaultScheduler?, firstArg as TransportContext?, secondArg as TransportScheduleCallback?, thirdArg as EventInternal?)
            // The dispatcher contributes only its window index; the period id and load data pass
            // straight through. All three casts are non-null, so a missing slot throws here.
            6 -> (firstArg as MediaSourceEventListener).onUpstreamDiscarded((target as MediaSourceEventListener.EventDispatcher).windowIndex, secondArg as MediaSource.MediaPeriodId, thirdArg as MediaLoadData)
            7 -> kd_2.b(target as e_2?, firstArg as AdConfig?, secondArg as ld_2?, thirdArg as d5_2?)
            8 -> z6_2.a(target as z6_2?, secondArg as Context?, firstArg as String?, thirdArg as r6_2?)
            9 -> InMobiSdk.a(target as Context?, secondArg as SdkInitializationListener?, firstArg as String?, thirdArg as JSONObject?)
            10 -> {
                // The three string slots become placement, message id and response, in the order
                // the kind 10 constructor received them.
                val placement = firstArg as String?
                val messageId = secondArg as String?
                val response = thirdArg as String?
                val refresh = target as ViewRefreshTarget?
                AdsMixer.show(placement, messageId, response)
                // The ad above is shown before this check, so a null refresh target throws here
                // only after showing; the refresh runs 300 ms later on the main handler.
                JPApplication.mainHandler.postDelayed(ActionRunnable(Objects.requireNonNull<ViewRefreshTarget>(refresh)), 300L)
            }
            // Kind 11 and the else branch both forward all four slots unchanged. The else branch
            // handles kind 12 and any kind that no earlier branch names.
            11 -> LinkHandler.b(target as LinkHandler?, firstArg as String?, secondArg as Runnable?, thirdArg as Runnable?)
            else -> SmaatoSdkRepository.j(target as SmaatoSdkRepository?, firstArg as SomaAdRequest?, secondArg as Consumer<*>?, thirdArg as Consumer<*>?)
        }
    }
}
