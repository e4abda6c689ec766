/*
 * Builds the consent-alert text with two tappable links, and keeps the two link URLs in static
 * fields shared by the whole process. buildContent reads the alert string from resources and finds
 * the privacy-policy phrase and the terms phrase inside it. It marks each phrase with a color span
 * and a ClickableSpan. A tap reads the URL through getPrivacy or getTerms at click time, so a
 * setter called after the text is built still changes where an existing link goes. The URL is
 * opened with an ACTION_VIEW intent passed to safedkStartActivity.
 */
package com.minovex.game.mobile.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.oakever.pad.jigsaw.R;
import com.safedk.android.utils.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class GdprUtil {
    public static final GdprUtil INSTANCE = new GdprUtil();
    private static String privacy = "https://legal.example/pp.html";
    private static String terms = "https://legal.example/tos.html";

    private GdprUtil() {
    }

    /**
     * Returns a SpannableStringBuilder over the alert text. The TextView that shows it needs a
     * movement method such as LinkMovementMethod, or the ClickableSpan onClick never fires. Only
     * the first occurrence of each phrase is linked, because indexOf is used.
     */
    public final CharSequence buildContent(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        final Resources res = context.getResources();
        String privacyAlert = res.getString(R.string.privacy_alert);
        Intrinsics.checkNotNullExpressionValue(privacyAlert, "res.getString(R.string.privacy_alert)");
        SpannableStringBuilder ssb = new SpannableStringBuilder(privacyAlert);
        final int linkColor = res.getColor(R.color.primary_text);
        final ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(
                linkColor);
        final ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(
                linkColor);
        // The context is captured here, so the link starts its activity with the context passed to
        // buildContent, not with the clicked view's context.
        final ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intrinsics.checkNotNullParameter(widget, "widget");
                // On a device with no app for the URL, ActivityNotFoundException is thrown; it is
                // printed and the tap does nothing.
                try {
                    Uri uri = Uri.parse(
                            GdprUtil.INSTANCE.getPrivacy());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    safedkStartActivity(context, intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }

            // Replaces ClickableSpan's default styling, which uses the theme link color, with
            // primary_text. The underline is kept and any shadow is removed.
            @Override
            public void updateDrawState(TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "ds");
                ds.setColor(res.getColor(R.color.primary_text));
                ds.setUnderlineText(true);
                ds.clearShadowLayer();
            }
        };
        final ClickableSpan termsClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intrinsics.checkNotNullParameter(widget, "widget");
                try {
                    Uri uri = Uri.parse(GdprUtil.INSTANCE.getTerms());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    safedkStartActivity(context, intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "ds");
                ds.setColor(res.getColor(R.color.primary_text));
                ds.setUnderlineText(true);
                ds.clearShadowLayer();
            }
        };

        String privacyPolicy = res.getString(R.string.privacy_policy);
        Intrinsics.checkNotNullExpressionValue(privacyPolicy, "res.getString(R.string.privacy_policy)");
        // Example: if the alert were "See our Privacy Policy here" and the phrase "Privacy
        // Policy", indexOf gives 8 and the end is 8 + 14 = 22, so characters 8 to 21 become the
        // link.
        int privacyIndex = privacyAlert.indexOf(privacyPolicy);
        int privacyIndexEnd = privacyIndex + privacyPolicy.length();
        // The link is set only when the phrase is found and its end lies within the alert text,
        // up to and including its very end; otherwise the phrase stays plain. With
        // SPAN_INCLUSIVE_INCLUSIVE, text inserted at either edge joins the span.
        if (privacyIndex != -1 && privacyIndexEnd <= privacyAlert.length()) {
            ssb.setSpan(foregroundColorSpan1, privacyIndex,
                    privacyIndexEnd,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ssb.setSpan(privacyClickableSpan, privacyIndex, privacyIndexEnd,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        String termsOfService = res.getString(R.string.terms_of_service);
        Intrinsics.checkNotNullExpressionValue(termsOfService, "res.getString(R.string.terms_of_service)");
        // The terms phrase is searched in the same alert text. If it overlaps the privacy phrase,
        // both sets of spans cover the shared characters.
        int termsOfServiceIndex = privacyAlert.indexOf(termsOfService);
        int termsOfServiceIndexEnd = termsOfServiceIndex + termsOfService.length();

        if (termsOfServiceIndex != -1 && termsOfServiceIndexEnd <= privacyAlert.length()) {
            ssb.setSpan(foregroundColorSpan2, termsOfServiceIndex,
                    termsOfServiceIndexEnd,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ssb.setSpan(termsClickableSpan, termsOfServiceIndex, termsOfServiceIndexEnd,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return ssb;
    }

    public final String getPrivacy() {
        return privacy;
    }

    public final String getTerms() {
        return terms;
    }

    /**
     * A null value makes Intrinsics throw. The new URL is used by the next tap on any built text,
     * including text built earlier.
     */
    public final void setPrivacy(String privacy) {
        Intrinsics.checkNotNullParameter(privacy, "<set-?>");
        GdprUtil.privacy = privacy;
    }

    public final void setTerms(String terms) {
        Intrinsics.checkNotNullParameter(terms, "<set-?>");
        GdprUtil.terms = terms;
    }

    // logs the call for SafeDK, then starts the activity
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
            return;
        context.startActivity(intent);
    }
}
