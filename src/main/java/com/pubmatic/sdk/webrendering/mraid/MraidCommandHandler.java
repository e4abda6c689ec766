/*
 * Executes one of two MRAID commands, chosen by an integer type: type 0 handles listenersChanged,
 * which turns audio-volume, exposure or viewability listening on or off for the controller, and
 * every other type handles resize. Resize checks the requested size and offset against the screen
 * and converts the accepted frame to pixels. It then either moves the ad web view out of its
 * parent into a new ResizeView attached to the root view, or updates the layout of an existing
 * one. Both commands cast the MraidTarget to DragCallback and report most problems through the
 * bridge's notifyError. An AdError2 is returned only when the params object is missing.
 */
package com.pubmatic.sdk.webrendering.mraid;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.sdk.AdError2;
import app.timer.MraidUtils;
import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.webrendering.R;
import ui.CloseIconFactory;
import webview.AdWebView;
import viewability.ViewabilityTracker;

import org.json.JSONObject;

public class MraidCommandHandler implements MraidCommand {

    /**
     * This is the only type value with its own branch; getName, isUserInitiated and execute all
     * treat any other value as resize.
     */
    private final static int LISTENERS_CHANGED_COMMAND = 0;

    /**
     * It is set once in the constructor, so each instance always performs the same command.
     */
    public final int commandType;

    public MraidCommandHandler(int commandType) {
        this.commandType = commandType;
    }

    @NonNull
    @Override
    public String getName() {
        switch (commandType) {
            case LISTENERS_CHANGED_COMMAND:
                return "listenersChanged";
            default:
                return "resize";
        }
    }

    @Override
    public boolean isUserInitiated() {
        // Resize counts as user initiated and listener bookkeeping does not, so a type of 1, 2 or
        // -1 all behave as a user-initiated resize.
        switch (commandType) {
            case LISTENERS_CHANGED_COMMAND:
                return false;
            default:
                return true;
        }
    }

    @Nullable
    @Override
    public AdError2 execute(@NonNull JSONObject jsonParams,
                           @NonNull MraidTarget target,
                           boolean isInterstitialAd) {
        // Every path through either branch returns null except a missing params object, which
        // returns error 1009.
        switch (commandType) {
            case LISTENERS_CHANGED_COMMAND: {
                JSONObject params = jsonParams.optJSONObject("params");
                if (params == null) {
                    return new AdError2(
                            1009,
                            "Invalid MRAID command for listenersChanged event");
                }
                // The event defaults to null, so a missing event fails every equalsIgnoreCase
                // check and reaches the unknown-listener log.
                String event = params.optString("event", null);
                boolean hasListeners = params.optBoolean("hasListeners", false);
                // This cast requires the target passed in to be a DragCallback; any other target
                // throws ClassCastException.
                DragCallback controller = (DragCallback) target;
                if ("audioVolumeChange".equalsIgnoreCase(event)) {
                    if (hasListeners) {
                        // The volume listener is created once and kept on the controller, so
                        // repeated enable requests reuse the same object.
                        if (controller.volumeListener == null) {
                            controller.volumeListener = new ControllerVolumeListener(controller);
                        }
                        VolumeChangeManager volumeChangeManager = VolumeChangeManager.getInstance();
                        Context context = controller.context;
                        VolumeChangeManager.VolumeListener volumeListener = controller.volumeListener;
                        // The contains check, backed by a HashSet, keeps the same listener from
                        // being added twice to the shared singleton.
                        if (!volumeChangeManager.listeners.contains(volumeListener)) {
                            // The shared content observer is created only when the first listener
                            // arrives and is reused after that. Its callbacks run on the main
                            // looper, and the true flag makes it watch Settings.System.CONTENT_URI
                            // and all URIs below it.
                            if (volumeChangeManager.volumeObserver == null) {
                                Handler handler = new Handler(Looper.getMainLooper());
                                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                                // Without an AudioManager no observer is registered, but the
                                // listener is still added below and then receives no volume
                                // changes.
                                if (audioManager != null) {
                                    volumeChangeManager.volumeObserver = volumeChangeManager.new VolumeContentObserver(handler, audioManager);
                                    context.getContentResolver()
                                            .registerContentObserver(Settings.System.CONTENT_URI, true, volumeChangeManager.volumeObserver);
                                }
                            }
                            volumeChangeManager.listeners.add(volumeListener);
                        }
                        // updateAudioVolume runs on every enable request, including repeats where
                        // nothing new was registered.
                        controller.updateAudioVolume();
                    } else {
                        controller.removeAudioVolumeListener();
                    }
                } else if ("exposureChange".equalsIgnoreCase(event)) {
                    if (hasListeners) {
                        // The exposure listener is also created once, then attached to the web
                        // view of the currently active bridge, and updateExposure(true) is called
                        // straight away.
                        if (controller.scrollChangedListener == null) {
                            controller.scrollChangedListener = new ScrollExposureListener(controller);
                        }
                        controller.activeBridge.webView.getViewTreeObserver().addOnScrollChangedListener(controller.scrollChangedListener);
                        controller.updateExposure(true);
                    } else {
                        controller.removeExposureListener();
                    }
                } else if ("viewableChange".equalsIgnoreCase(event)) {
                    // For viewableChange only the flag is recorded; no observer is attached here.
                    controller.hasViewableListener = hasListeners;
                } else {
                    POBLog.error("POBMraidController", "Listener change not found for command " + event);
                }
                return null;
            }
            default: {
                JSONObject params = jsonParams.optJSONObject("params");
                if (params == null) {
                    return new AdError2(
                            1009,
                            "Invalid MRAID command for orientation event");
                }
                // A missing width or height defaults to 0, which later fails the 50x50 minimum.
                // Missing offsets default to 0, and a missing allowOffscreen defaults to false.
                int width = params.optInt("width", 0);
                int height = params.optInt("height", 0);
                int offsetX = params.optInt("offsetX", 0);
                int offsetY = params.optInt("offsetY", 0);
                boolean allowOffscreen = params.optBoolean("allowOffscreen", false);
                DragCallback controller = (DragCallback) target;
                // Only inline placements may resize. Any other placement gets a notifyError, and
                // the method still returns null.
                if (controller.placementType.equals("inline")) {
                    // When the caller marks the ad as interstitial, a user interaction is recorded
                    // before any state or size check.
                    if (isInterstitialAd) {
                        controller.onUserInteraction();
                    }
                    Context context = controller.context;
                    // The same obstruction purpose is used by both places below that register the
                    // close button with the tracker.
                    ViewabilityTracker.FriendlyObstructionPurpose purpose = ViewabilityTracker.FriendlyObstructionPurpose.CLOSE_AD;
                    MraidState currentState = controller.mraidBridge.getMraidState();
                    // Only DEFAULT and RESIZED may resize, so an already resized ad can be resized
                    // again. LOADING and EXPANDED are rejected through notifyError.
                    if (currentState != MraidState.DEFAULT && controller.mraidBridge.getMraidState() != MraidState.RESIZED) {
                        POBLog.debug("POBMraidController",
                                "Ad is already open in " + controller.mraidBridge.getMraidState().value + " state!");
                        controller.mraidBridge.notifyError("Ad is already open in " + controller.mraidBridge.getMraidState().value + " state!",
                                "resize");
                    } else {
                        // The web view's on-screen position is the origin that the requested
                        // offsets are added to.
                        int[] location = MraidUtils.getViewLocation(controller.mraidBridge.webView);
                        int x = location[0];
                        int y = location[1];
                        // The default size is recorded only when leaving DEFAULT, so later resizes
                        // keep the size from before the first resize. getWidth and getHeight give
                        // the size in pixels.
                        if (controller.mraidBridge.getMraidState().equals(MraidState.DEFAULT)) {
                            controller.defaultWidth = controller.mraidBridge.webView.getWidth();
                            controller.defaultHeight = controller.mraidBridge.webView.getHeight();
                        }
                        Resources resources = context.getResources();
                        int closeDrawable = com.pubmatic.sdk.common.R.drawable.pob_close_button;
                        // The close button size and the screen size both go through
                        // MraidUtils.convertPixelsToDp, so they are compared in the same units as
                        // the requested width, height and offsets.
                        int closeButtonWidth = MraidUtils.convertPixelsToDp(resources.getDrawable(closeDrawable).getIntrinsicWidth());
                        int closeButtonHeight = MraidUtils.convertPixelsToDp(context.getResources().getDrawable(closeDrawable)
                                .getIntrinsicHeight());
                        int maxWidth = MraidUtils.convertPixelsToDp(Resources.getSystem().getDisplayMetrics().widthPixels);
                        int maxHeight = MraidUtils.convertPixelsToDp(Resources.getSystem().getDisplayMetrics().heightPixels);
                        // Example: a web view at x 20 with offsetX 30 gives a resizeX of 50.
                        int resizeX = offsetX + x;
                        int resizeY = y + offsetY;
                        ResizeResult result;
                        // The request is rejected here only when both dimensions reach the screen
                        // size. Example: on a 360x640 screen, 400x200 passes this check and
                        // 400x700 fails it.
                        if (width >= maxWidth && height >= maxHeight) {
                            result = new ResizeResult(false, "Size must be smaller than the max size.");
                        } else if (width >= 50 && height >= 50) {
                            // With allowOffscreen the frame is never moved, so it fails when the
                            // close button area would leave the screen. The right edge must lie
                            // between closeButtonWidth and maxWidth, and the top must lie between
                            // 0 and maxHeight minus closeButtonHeight.
                            if (allowOffscreen && (resizeX + width < closeButtonWidth || resizeX + width > maxWidth
                                    || resizeY < 0 || resizeY > maxHeight - closeButtonHeight)) {
                                result = new ResizeResult(false,
                                        "Not able to show Close Button! No Space for close Button.");
                            } else {
                                // Without allowOffscreen, an oversized dimension is cut to the
                                // screen size, then the frame is shifted to fit on screen.
                                if (!allowOffscreen) {
                                    // Keep the resized ad within the screen bounds.
                                    if (width > maxWidth) {
                                        width = maxWidth;
                                    }
                                    if (height > maxHeight) {
                                        height = maxHeight;
                                    }
                                    int adjustedX;
                                    if (resizeX < 0) {
                                        adjustedX = 0;
                                    } else {
                                        int right = resizeX + width;
                                        // A frame that runs past the right edge is shifted left by
                                        // the overflow. Example: with maxWidth 360, resizeX 300
                                        // and width 100, right is 400 and adjustedX is 260. A
                                        // negative resizeX is set to 0.
                                        adjustedX = right > maxWidth ? (int) ((double) resizeX - (right - maxWidth)) : resizeX;
                                    }
                                    int adjustedY;
                                    if (resizeY < 0) {
                                        adjustedY = 0;
                                    } else {
                                        int bottom = resizeY + height;
                                        // The vertical case works the same way. Example: with
                                        // maxHeight 640, resizeY 600 and height 100, bottom is 700
                                        // and adjustedY is 540.
                                        adjustedY = bottom > maxHeight ? (int) ((double) resizeY - (bottom - maxHeight)) : resizeY;
                                    }
                                    // resizeX minus (resizeX minus adjustedX) equals adjustedX, so
                                    // these two lines simply take the adjusted position.
                                    resizeX = (int) ((double) resizeX - (resizeX - adjustedX));
                                    resizeY = (int) ((double) resizeY - (resizeY - adjustedY));
                                }
                                // The accepted frame is converted back to pixels. ResizeResult
                                // takes height before width, which matches the order of the
                                // arguments here.
                                result = new ResizeResult(MraidUtils.convertDpToPixels(resizeX), MraidUtils.convertDpToPixels(resizeY),
                                        MraidUtils.convertDpToPixels(height), MraidUtils.convertDpToPixels(width), true, "Ok");
                            }
                        } else {
                            result = new ResizeResult(false, "Size must be greater than the 50x50 size.");
                        }
                        // A failure is reported to the ad through notifyError and ends the command
                        // with null, before any view or state changes.
                        if (!result.success) {
                            controller.mraidBridge.notifyError(result.message, "resize");
                            return null;
                        }
                        int resizeLeft = result.x;
                        int resizeTop = result.y;
                        int resizedWidth = result.width;
                        int resizedHeight = result.height;
                        ResizeView resizeView = controller.resizeView;
                        // The first resize builds the ResizeView; later resizes only update the
                        // layout of the existing wrapper.
                        if (resizeView == null) {
                            // The parent is kept in webViewParent, and the web view is removed
                            // from it before being added to the wrapper, because a view can have
                            // only one parent.
                            ViewGroup parent = (ViewGroup) controller.mraidBridge.webView.getParent();
                            controller.webViewParent = parent;
                            if (parent != null) {
                                parent.removeView(controller.mraidBridge.webView);
                                controller.resizeView = new ResizeView(controller.context);
                                ImageView closeButton = controller.resizeView.closeButton;
                                ViewGroup rootView = (ViewGroup) controller.webViewParent.getRootView();
                                ResizeView newResizeView = controller.resizeView;
                                AdWebView webView = controller.mraidBridge.webView;
                                ResizeListenerImpl resizeListener = new ResizeListenerImpl(controller);
                                newResizeView.webView = webView;
                                newResizeView.context = webView.getContext();
                                newResizeView.container = rootView;
                                // ResizeListenerImpl links the view back to the controller; close
                                // handling uses it to notify the target.
                                newResizeView.resizeListener = resizeListener;
                                // The close button is recreated with the pob_close_btn id and
                                // placed at the wrapper's right by closeParams. Clicking it
                                // removes the resize view and notifies that the ad closed.
                                newResizeView.closeButton = CloseIconFactory.createCloseButton(newResizeView.getContext(), R.id.pob_close_btn,
                                        R.drawable.pob_ic_close_black_24dp);
                                RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                newResizeView.closeButton.setOnClickListener(new CloseClickListener(newResizeView, webView));
                                newResizeView.wrapperLayout = new RelativeLayout(newResizeView.context);
                                // The wrapper gets the resized size in pixels and is positioned by
                                // its left and top margins, and the web view fills it.
                                RelativeLayout.LayoutParams wrapperParams = new RelativeLayout.LayoutParams(resizedWidth, resizedHeight);
                                wrapperParams.setMargins(resizeLeft, resizeTop, Integer.MIN_VALUE, Integer.MIN_VALUE);
                                RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                newResizeView.wrapperLayout.addView(webView, webViewParams);
                                // The close button is added after the web view, so it is drawn on
                                // top of it.
                                newResizeView.wrapperLayout.addView(newResizeView.closeButton, closeParams);
                                newResizeView.addView(newResizeView.wrapperLayout, wrapperParams);
                                AdWebView resizedWebView = newResizeView.webView;
                                if (resizedWebView != null) {
                                    // The web view's back press is routed to the ResizeView's
                                    // listener; removeResizeView sets it back to null.
                                    resizedWebView.setWebViewBackPress(newResizeView.backPressListener);
                                }
                                // The ResizeView handles its own touches and consumes any that are
                                // not aimed at an AdWebView.
                                newResizeView.setOnTouchListener(newResizeView);
                                RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                ViewGroup container = newResizeView.container;
                                if (container != null) {
                                    // The ResizeView fills the root view. It is inserted at index
                                    // 0 and then brought to the front below, so it covers the app
                                    // content and takes focus.
                                    container.addView(newResizeView, 0, containerParams);
                                }
                                // The orientation is recorded before the layout listener is
                                // attached, so only a later change of orientation closes the
                                // resize.
                                newResizeView.orientation = MraidUtils.getOrientation(newResizeView.context);
                                ResizeView shownResizeView = controller.resizeView;
                                ViewGroup shownContainer = shownResizeView.container;
                                if (shownContainer != null) {
                                    shownContainer.bringChildToFront(shownResizeView);
                                    shownResizeView.container.requestFocus();
                                }
                                shownResizeView.getViewTreeObserver().addOnGlobalLayoutListener(shownResizeView.layoutListener);
                                MraidActionListener actionListener = controller.actionListener;
                                if (actionListener != null && closeButton != null) {
                                    ViewabilityTracker tracker = ((MraidActionListenerImpl) actionListener).tracker;
                                    if (tracker != null) {
                                        tracker.addFriendlyObstructions(closeButton, purpose);
                                    }
                                }
                            } else {
                                POBLog.error("POBMraidController",
                                        "Unable to resize as web view parent view is null");
                            }
                        } else if (resizeView.wrapperLayout != null) {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(resizedWidth, resizedHeight);
                            layoutParams.setMargins(resizeLeft, resizeTop, Integer.MIN_VALUE, Integer.MIN_VALUE);
                            resizeView.updateViewLayout(resizeView.wrapperLayout, layoutParams);
                        }
                        // Ad-opened is reported only when leaving DEFAULT, not when an ad that is
                        // already resized is resized again.
                        if (controller.mraidBridge.getMraidState() == MraidState.DEFAULT) {
                            controller.notifyAdOpened();
                        }
                        // The state becomes RESIZED and is sent to the ad, and mraidBridge becomes
                        // the active bridge used by exposure tracking.
                        controller.mraidBridge.setMraidState(MraidState.RESIZED);
                        controller.sendStateUpdate(controller.mraidBridge, false);
                        controller.activeBridge = controller.mraidBridge;
                    }
                    // The close button of the current ResizeView is registered as a friendly
                    // obstruction with the viewability tracker. This runs for every inline request
                    // that reaches this point, including ones rejected because of their state.
                    MraidActionListener actionListener = controller.actionListener;
                    if (actionListener != null) {
                        ResizeView resizeView = controller.resizeView;
                        if (resizeView != null) {
                            ImageView closeButton = resizeView.closeButton;
                            if (closeButton != null) {
                                ViewabilityTracker tracker = ((MraidActionListenerImpl) actionListener).tracker;
                                if (tracker != null) {
                                    tracker.addFriendlyObstructions(closeButton, purpose);
                                }
                            }
                        }
                    }
                } else {
                    POBLog.error("POBMraidController", "Can't resize Interstitial ad.");
                    // The error is sent to the ad as a resize failure, and the method still
                    // returns null.
                    controller.mraidBridge.notifyError("Can't perform resize on Interstitial ad.", "resize");
                }
                return null;
            }
        }
    }
}
