/*
 * Groups one-off jobs as enum constants that implement Runnable, so a caller can pass a constant
 * to any executor and its run method does that constant's work. Most constants forward to one
 * static call in another library. FLUSH_APP_EVENTS and LOAD_PREDICTION_MODELS hold their own
 * logic. The enum sets no order among the constants, and the constants do not call one another.
 */
package com.amazon.device.ads

import android.app.ActivityManager
import anr.AnrWatchdog
import com.facebook.appevents.e_2
import com.facebook.appevents.f_2
import com.facebook.appevents.g_2
import com.facebook.appevents.h_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.inmobi.media.be_2
import com.inmobi.media.n3_2
import com.mobilefuse.sdk.AdService
import app.difficulty.DifficultChooseDialog
import lifecycle.ActivityTracker
import app.ml.MtmlModelRunner
import prediction.PredictionFeatureExtractor
import prediction.PredictionModelLoader
import sdk.AppInfoHolder
import app.support.LibraryLambdas

enum class BackgroundTask : Runnable {
    REGISTER_DEVICE {
        override fun run() {
            DtbDeviceRegistration.a()
        }
    },
    FLUSH_APP_EVENTS {
        override fun run() {
            // The collection is read once into a local, so the loop and lookups below work on the
            // same object even though the field is reassigned at the end of run.
            val eventsToPersist = g_2.b
            // Writes the pending events of every session to disk, then starts a fresh collection
            synchronized(h_2::class.java) {
                val persistedEvents = f_2.a()
                for (accessTokenAppId in eventsToPersist.f()) {
                    // If a key has no session, checkNotNull throws IllegalStateException. This
                    // ends the flush before the save call, so nothing from this pass is written.
                    val sessionState = checkNotNull(eventsToPersist.c(accessTokenAppId))
                    // Swapping in a new list while holding the session's lock takes all the events
                    // gathered so far in one step. Code that also locks the session sees either
                    // the old list or the new one.
                    val events = synchronized(sessionState) {
                        val accumulated = sessionState.c
                        sessionState.c = ArrayList()
                        accumulated
                    }
                    persistedEvents.a(accessTokenAppId, events)
                }
                // The save happens once, after every session has been collected, rather than once
                // per session.
                f_2.b(persistedEvents)
            }
            g_2.b = e_2(0, null)
        }
    },
    LOAD_PREDICTION_MODELS {
        override fun run() {
            // The first call sets the flag before doing any work. Every later call then returns at
            // once, even if that first attempt failed or returned early, so a failed load is not
            // retried.
            if (PredictionFeatureExtractor.initStarted.get()) {
                return
            }
            PredictionFeatureExtractor.initStarted.set(true)
            try {
                val settings = com.facebook.internal.o_2.f(AppInfoHolder.getApplicationId(), false)
                if (settings != null) {
                    // A missing events setting ends the task quietly. The flag stays set.
                    val eventsSetting = settings.l ?: return
                    PredictionFeatureExtractor.loadSettings(eventsSetting)
                    // If the settings give neither prediction events nor matching events, there is
                    // nothing to run, so the model is never loaded.
                    if (PredictionFeatureExtractor.predictionEvents.isEmpty() && PredictionFeatureExtractor.matchingEvents.isEmpty()) {
                        return
                    }
                    // The model file is looked up under the key of the MTML_APP_EVENT_PREDICTION
                    // check. A missing task or a missing file ends the run.
                    val modelFile = MtmlModelRunner.modelTasks[MtmlModelRunner.CheckType.MTML_APP_EVENT_PREDICTION.toKey()]?.modelFile
                        ?: return
                    PredictionModelLoader.load(modelFile)
                    // The activity is held through a reference. It is passed on only if one is
                    // tracked and it has not been cleared.
                    val currentActivity = ActivityTracker.currentActivity?.get()
                    if (currentActivity != null) {
                        PredictionFeatureExtractor.trackActivity(currentActivity)
                    }
                }
            } catch (e: Exception) {
            }
        }
    },
    TRIM_ACTIVITY_MEMORY {
        override fun run() {
            try {
                // The service is cast to ActivityManager. Any exception, including a failed cast,
                // is swallowed, so this task never throws.
                AnrWatchdog.reportAnr(AppInfoHolder.getApplicationContext().getSystemService("activity") as ActivityManager)
            } catch (ignored: Exception) {
            }
        }
    },
    SCHEDULE_ALARM {
        override fun run() {
            // The published receiver keeps its upload-done lambda private.
            LibraryLambdas.call(AlarmManagerSchedulerBroadcastReceiver::class.java, "lambda\$onReceive\$0", null)
        }
    },
    APPLY_INMOBI_CONFIG {
        override fun run() {
            be_2.b()
        }
    },
    RELEASE_ADS {
        override fun run() {
            n3_2.A()
        }
    },
    RUN_STORAGE_TASK {
        override fun run() {
            // Only touches the companion, which makes sure the class is initialized
            DifficultChooseDialog.Companion
        }
    },
    STOP_SERVICE {
        override fun run() {
            AdService.d()
        }
    }
}
