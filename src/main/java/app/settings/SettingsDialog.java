/*
 * Shows the settings panel as a full-screen dialog. onCreate binds one row per setting (restore
 * purchases, sound, rotate, rate, help center, privacy, terms) to handler objects, starts the
 * AIHelp support SDK once, and animates the panel in from a near-zero scale. Switch rows store
 * their state in MMKV through the shared listener singletons, and button rows run the inner action
 * classes. The dialog registers on the default EventBus so unread-message events can toggle the
 * help-center red dot, and it unregisters when detached. Closing goes through
 * dismissWithAnimation, which the help action and taps outside the panel both reach.
 */
package app.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.drarania.purchase.PurchaseManager;
import com.minovex.game.mobile.font.NunitoTextView;
import com.minovex.game.mobile.widget.GdprUtil;
import com.minovex.game.mobile.widget.IToast;
import com.minovex.game.mobile.widget.SettingsItem;
import com.minovex.game.mobile.widget.shadow.ShadowFrameLayout;
import com.oakever.pad.jigsaw.R;
import com.safedk.android.utils.Logger;
import com.tencent.mmkv.MMKV;

import app.aihelp.AIHelpState;
import app.aihelp.UnreadCheckBlock;
import app.aihelp.UnreadEvent;
import app.dialog.AnimUtils;
import app.dialog.BaseDialog;
import analytics.EventUtil;
import app.gameload.DateUtils;
import app.iap.RestoreListener;
import app.jigsaw.game.AnimatorHelper;
import app.log.Logger2;
import app.rate.RateHelper;
import app.task.AnimEndAction;
import app.task.AnimStartAction;
import app.ui.ClickHandler;
import app.ui2.ViewHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import net.aihelp.init.AIHelpSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SettingsDialog extends BaseDialog {

    public SettingsDialog(Context context) {
        super(context, R.style.AppDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_settings);
        Window settingsWindow = getWindow();
        Intrinsics.checkNotNull(settingsWindow);
        WindowManager.LayoutParams settingsAttrs = settingsWindow.getAttributes();
        // Replaces the default window enter and exit animation with the NoAnimDialogStyle
        // resource, leaving the visible motion to the view animations at the end of onCreate.
        settingsAttrs.windowAnimations = R.style.NoAnimDialogStyle;
        Window window3 = this.getWindow();
        Intrinsics.checkNotNull(window3);
        // -1 is MATCH_PARENT for width and height, so the window covers the screen and root_layout
        // can catch taps outside the panel.
        window3.setLayout(-1, -1);
        Window settingsWindow2 = this.getWindow();
        Intrinsics.checkNotNull(settingsWindow2);
        // The window adds no dimming; setting_bg is faded in at the end of onCreate instead.
        settingsWindow2.setDimAmount(0.0F);
        Activity ownerActivity = this.getOwnerActivity();
        // start the AIHelp initialization only once
        if (!AIHelpState.initialized && !AIHelpState.initRequested) {
            Intrinsics.checkNotNull(ownerActivity);
            if (!AIHelpState.initRequested) {
                AIHelpState.initRequested = true;
                AIHelpSupport.setOnAIHelpInitializedCallback(new androidx.core.view.inputmethod.a_2((Function0) null));
                AIHelpSupport.init(ownerActivity, "YOUR_AIHELP_APP_KEY",
                        "support.example", "YOUR_AIHELP_APP_ID");
            }
        }
        // Row views are looked up with the game module's R ids, while strings and drawables come
        // from the app's R.
        SettingsItem restorePurchase = (SettingsItem) this.findViewById(com.minovex.game.mobile.R.id.purchase_item);
        String restore = this.getContext().getString(R.string.restore_purchase);
        Intrinsics.checkNotNullExpressionValue(restore, "context.getString(R.string.restore_purchase)");
        restorePurchase.bindNormal(R.drawable.ic_setting_restore, restore, new RestorePurchaseAction());
        SettingsItem soundSw = (SettingsItem) this.findViewById(com.minovex.game.mobile.R.id.sound_effect);
        String soundName = this.getContext().getString(R.string.sound_switch);
        Intrinsics.checkNotNullExpressionValue(soundName, "context.getString(R.string.sound_switch)");
        // Sound defaults to on and rotate, below, defaults to off when nothing is stored. Each
        // switch's listener writes back the same key it is read from, so the row and the stored
        // setting stay in step.
        soundSw.bindSwitch(R.drawable.ic_setting_sound, soundName, MMKV.defaultMMKV().decodeBool("KEY_SOUND_EFFECT", true), SoundSwitchListener.INSTANCE);
        SettingsItem rotateSwitch = (SettingsItem) this.findViewById(com.minovex.game.mobile.R.id.rotate_item);
        String rotateName = this.getContext().getString(R.string.rotate_switch);
        Intrinsics.checkNotNullExpressionValue(rotateName, "context.getString(R.string.rotate_switch)");
        rotateSwitch.bindSwitch(R.drawable.ic_setting_rotate, rotateName, MMKV.defaultMMKV().decodeBool("SP_IS_ROTATE", false), RotateSwitchListener.INSTANCE);
        SettingsItem rateSwitch = (SettingsItem) this.findViewById(com.minovex.game.mobile.R.id.rate_us_item);
        String rate = this.getContext().getString(R.string.rate_us);
        Intrinsics.checkNotNullExpressionValue(rate, "context.getString(R.string.rate_us)");
        rateSwitch.bindNormal(R.drawable.ic_setting_rate, rate, new RateUsAction());
        SettingsItem helpSwitch = (SettingsItem) this.findViewById(com.minovex.game.mobile.R.id.help_center_item);
        String help = this.getContext().getString(R.string.help_center);
        Intrinsics.checkNotNullExpressionValue(help, "context.getString(R.string.help_center)");
        helpSwitch.bindNormal(R.drawable.ic_setting_help, help, new HelpCenterAction());
        SettingsItem privacySwitch = (SettingsItem) this.findViewById(com.minovex.game.mobile.R.id.privacy_item);
        String privacy = this.getContext().getString(R.string.privacy_policy);
        Intrinsics.checkNotNullExpressionValue(privacy, "context.getString(R.string.privacy_policy)");
        privacySwitch.bindNormal(R.drawable.ic_setting_privacy, privacy, new PrivacyAction());
        SettingsItem termsSwitch = (SettingsItem) this.findViewById(com.minovex.game.mobile.R.id.terms_item);
        String terms = this.getContext().getString(R.string.terms_of_service);
        Intrinsics.checkNotNullExpressionValue(terms, "context.getString(R.string.terms_of_service)");
        termsSwitch.bindNormal(R.drawable.ic_setting_service, terms, new TermsAction());
        ((ShadowFrameLayout) this.findViewById(com.minovex.game.mobile.R.id.inner_layout)).setOnClickListener(ClickHandler.noop);
        FrameLayout root = (FrameLayout) this.findViewById(com.minovex.game.mobile.R.id.root_layout);
        Intrinsics.checkNotNullExpressionValue(root, "root_layout");
        // The inner panel has a do-nothing click listener, so taps on it are consumed there. Only
        // taps that reach root_layout outside the panel run RootClickAction and close the dialog.
        ViewHelper.setClickEffect(root, new RootClickAction());
        // Reports the dialog as shown from the library screen each time onCreate runs.
        EventUtil.INSTANCE.reportDialogShow("settings_dlg", "library_scr", "click", null);
        ((NunitoTextView) this.findViewById(com.minovex.game.mobile.R.id.version_text)).setText("v2.0.5");
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Clears the AI_REMIND_SETTING flag every time the panel is created.
        MMKV.defaultMMKV().encode("AI_REMIND_SETTING", false);
        // The red dot is set here only when the SDK is already initialized and the reminder
        // preference (default true) is on. It then follows the last stored unread count: 2 shows
        // the dot and 0 hides it. Otherwise the row keeps its layout default until an UnreadEvent
        // arrives.
        if (AIHelpState.initialized && MMKV.defaultMMKV().getBoolean(" AI_REMIND_BTN ", true)) {
            if (MMKV.defaultMMKV().getInt("AI_LAST_UNREAD_COUNT", 0) > 0) {
                ((SettingsItem) this.findViewById(com.minovex.game.mobile.R.id.help_center_item)).showRedIcon(true);
            } else {
                ((SettingsItem) this.findViewById(com.minovex.game.mobile.R.id.help_center_item)).showRedIcon(false);
            }
        }
        ((ShadowFrameLayout) this.findViewById(com.minovex.game.mobile.R.id.inner_layout)).setPivotX(getContext().getResources().getDimension(R.dimen.size_336));
        ((ShadowFrameLayout) this.findViewById(com.minovex.game.mobile.R.id.inner_layout)).setScaleX(0.0027777778F);
        ((ShadowFrameLayout) this.findViewById(com.minovex.game.mobile.R.id.inner_layout)).setScaleY(0.0027777778F);
        ((ShadowFrameLayout) this.findViewById(com.minovex.game.mobile.R.id.inner_layout)).setPivotY(0.0F);
        // The panel starts at a near-zero scale, pivoted on the size_336 x offset and the top
        // edge, and grows to full size over 400 ms. setting_bg fades to opaque over the same 400
        // ms.
        ViewPropertyAnimator scaleAnimator1 = ((ShadowFrameLayout) this.findViewById(com.minovex.game.mobile.R.id.inner_layout)).animate().scaleY(1.0F).scaleX(1.0F);
        AnimUtils.startWithDuration(scaleAnimator1.withStartAction(new AnimStartAction(this)), 400L);
        ViewPropertyAnimator scaleAnimator2 = this.findViewById(com.minovex.game.mobile.R.id.setting_bg).animate().alpha(1.0F);
        AnimatorHelper.startWithInterpolator(scaleAnimator2.setDuration(400L));
    }

    @Override
    public void onDetachedFromWindow() {
        // Pairs with the registration in onCreate, so a detached dialog stops receiving
        // UnreadEvent posts.
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onShowUnread(UnreadEvent unreadEvent) {
        // Delivered on the main thread because it touches views. It acts only while the reminder
        // preference is on: an unreadCount of 0 hides the help-center dot, and any other count,
        // such as 5, shows it.
        Intrinsics.checkNotNullParameter(unreadEvent, "unreadEvent");
        if (MMKV.defaultMMKV().getBoolean(" AI_REMIND_BTN ", true)) {
            if (unreadEvent.unreadCount == 0) {
                ((SettingsItem) this.findViewById(com.minovex.game.mobile.R.id.help_center_item)).showRedIcon(false);
            } else {
                ((SettingsItem) this.findViewById(com.minovex.game.mobile.R.id.help_center_item)).showRedIcon(true);
            }
        }
    }

    public final void dismissWithAnimation() {
        // Mirrors the opening animation: it shrinks the panel back to the near-zero scale and
        // fades setting_bg to transparent, both over 400 ms. AnimEndAction runs when the shrink
        // ends.
        ViewPropertyAnimator scaleAnim = ((ShadowFrameLayout) this.findViewById(com.minovex.game.mobile.R.id.inner_layout)).animate().scaleY(0.0027777778F).scaleX(0.0027777778F);
        AnimUtils.startWithDuration(scaleAnim.withEndAction(new AnimEndAction(this)), 400L);
        ViewPropertyAnimator alphaAnim = this.findViewById(com.minovex.game.mobile.R.id.setting_bg).animate().alpha(0.0F);
        AnimatorHelper.startWithInterpolator(alphaAnim.setDuration(400L));
    }

    private final class RestorePurchaseAction extends Lambda implements Function0 {

        RestorePurchaseAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            // ViewHelper's loading flag stops a repeated tap from inflating a second overlay. The
            // overlay is inflated into root_layout, and its Lottie view is then looked up from the
            // dialog and played.
            Dialog dialog = SettingsDialog.this;
            Intrinsics.checkNotNullParameter(dialog, "<this>");
            // show the full screen loading view once
            if (!ViewHelper.isLoadingShowing()) {
                ViewHelper.setLoadingShown(true);
                View.inflate(dialog.getContext(), R.layout.view_loading,
                        (ViewGroup) dialog.findViewById(R.id.root_layout));
                LottieAnimationView lottie = (LottieAnimationView) dialog.findViewById(R.id.full_loading_lottie);
                Intrinsics.checkNotNullExpressionValue(lottie, "lottie");
                ViewHelper.playLoadingAnimation(lottie, null, false);
            }
            EventUtil.INSTANCE.reportButtonClick("purchase_restore_btn", "settings_dlg", null);
            // The owner activity must be set and must be a LifecycleOwner. A null fails
            // checkNotNull and any other type fails the cast, both before the purchase query
            // starts.
            Activity ownerActivity = SettingsDialog.this.getOwnerActivity();
            Intrinsics.checkNotNull(ownerActivity);
            LifecycleOwner owner = (LifecycleOwner) ownerActivity;
            RestoreCallback callback = new RestoreCallback(SettingsDialog.this);
            Intrinsics.checkNotNullParameter(owner, "lifecycleOwner");
            Intrinsics.checkNotNullParameter(callback, "callback");
            Logger2.log(5, "iaphelper", "start restore ");
            // Restore results reach RestoreCallback, which holds this dialog, through
            // RestoreListener, which also gets the lifecycle owner.
            PurchaseManager.queryAllPurchases(new RestoreListener(callback, owner));
            return Unit.INSTANCE;
        }
    }

    private final class RateUsAction extends Lambda implements Function0 {

        RateUsAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            EventUtil.INSTANCE.reportButtonClick("rate_us_btn", "settings_dlg", null);
            RateHelper.openRate(SettingsDialog.this.getContext());
            return Unit.INSTANCE;
        }
    }

    private final class HelpCenterAction extends Lambda implements Function0 {

        HelpCenterAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            // The red dot is hidden as soon as help is tapped, whatever happens afterwards.
            EventUtil.INSTANCE.reportButtonClick("help_center_btn", "settings_dlg", null);
            ((SettingsItem) SettingsDialog.this.findViewById(com.minovex.game.mobile.R.id.help_center_item)).showRedIcon(false);
            Activity ownerActivity = SettingsDialog.this.getOwnerActivity();
            // There are three cases. If initialized, it opens the support UI, records the open
            // time and starts an unread check on the IO dispatcher. If requested but not yet
            // initialized, it only shows a failure toast. If never requested, it starts the same
            // one-time init as onCreate.
            if (AIHelpState.initialized) {
                AIHelpSupport.show("E001");
                MMKV.defaultMMKV().encode("aihelp_open_time", System.currentTimeMillis());
                if (AIHelpState.initialized) {
                    kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()),
                            kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UnreadCheckBlock(null));
                }
            } else if (AIHelpState.initRequested) {
                IToast.showLong(R.string.helper_center_failed);
            } else {
                Intrinsics.checkNotNull(ownerActivity);
                if (!AIHelpState.initRequested) {
                    AIHelpState.initRequested = true;
                    AIHelpSupport.setOnAIHelpInitializedCallback(new androidx.core.view.inputmethod.a_2((Function0) null));
                    AIHelpSupport.init(ownerActivity, "YOUR_AIHELP_APP_KEY",
                            "support.example", "YOUR_AIHELP_APP_ID");
                }
            }
            // The settings panel closes in all three cases.
            SettingsDialog.this.dismissWithAnimation();
            return Unit.INSTANCE;
        }
    }

    private final class PrivacyAction extends Lambda implements Function0 {

        PrivacyAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            try {
                // A missing handler for the URL raises ActivityNotFoundException, which is caught
                // and printed, so the tap does nothing. A null owner activity also skips the
                // launch.
                Uri uri = Uri.parse(GdprUtil.INSTANCE.getPrivacy());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                Activity ownerActivity = SettingsDialog.this.getOwnerActivity();
                if (ownerActivity != null) {
                    safedkStartActivity(ownerActivity, intent);
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return Unit.INSTANCE;
        }

        /**
         * Logs the call, then starts the intent; a null intent returns without starting anything.
         */
        private void safedkStartActivity(Activity activity, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            activity.startActivity(intent);
        }
    }

    private final class TermsAction extends Lambda implements Function0 {

        TermsAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            try {
                // Same flow as PrivacyAction, using the terms URL from GdprUtil.
                Uri uri = Uri.parse(GdprUtil.INSTANCE.getTerms());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                Activity ownerActivity = SettingsDialog.this.getOwnerActivity();
                if (ownerActivity != null) {
                    safedkStartActivity(ownerActivity, intent);
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return Unit.INSTANCE;
        }

        /**
         * Logs the call, then starts the intent; a null intent returns without starting anything.
         */
        private void safedkStartActivity(Activity activity, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            activity.startActivity(intent);
        }
    }

    private final class RootClickAction extends Lambda implements Function1 {

        RootClickAction() {
            super(1);
        }

        @Override
        public Object invoke(Object view) {
            // Throws if the clicked view is null; otherwise any tap reaching root_layout closes
            // the dialog with the animation.
            Intrinsics.checkNotNullParameter((View) view, "it");
            SettingsDialog.this.dismissWithAnimation();
            return Unit.INSTANCE;
        }
    }
}
