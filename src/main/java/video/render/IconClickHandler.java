/*
 * Handles a click on a VAST icon by firing its click trackers and then, if the player has a
 * renderer callback, opening the icon's click-through URL through that renderer. It also reports
 * the first ad click to the renderer and signals an icon-clicked event on the renderer's
 * measurement session.
 */
package video.render;

import android.content.Context;

import androidx.annotation.Nullable;

import app.timer.ClickThroughHandler;
import app.timer.MraidUtils;
import measurement.AdSession;
import renderer.RendererClickListener;
import renderer.VideoRenderer;
import vast.VastIcon;

import com.pubmatic.sdk.common.log.POBLog;

import java.util.List;

public class IconClickHandler implements WebViewAdRenderer.IconClickListener {

    public final VastPlayer player;

    public final VastIcon icon;

    public IconClickHandler(VastPlayer player, VastIcon icon) {
        this.player = player;
        this.icon = icon;
    }

    public void onIconClicked(@Nullable final String clickThroughUrl) {
        POBLog.debug("POBVastPlayer", "Icon clicked.");

        // Click trackers fire before any URL check, so they fire even when the click-through URL
        // is missing.
        List<String> iconClickTrackerUrls = icon.clickTrackers;
        if (iconClickTrackerUrls != null) {
            player.fireTrackingUrls(iconClickTrackerUrls);
        }

        POBLog.debug("POBVastPlayer",
                "Opening landing page of icon with url: %s",
                clickThroughUrl);

        //Open landing page of the icon
        RendererCallback callback = player.rendererCallback;
        if (callback != null) {
            // The callback is cast to VideoRenderer, so any other callback type throws
            // ClassCastException here.
            VideoRenderer renderer = (VideoRenderer) callback;

            if (!MraidUtils.isNullOrEmpty(clickThroughUrl)) {
                // The handler is created lazily on the first click and reused, built with the
                // application context and a listener that points back at the renderer.
                if (renderer.clickThroughHandler == null) {
                    Context context = renderer.adView.getContext();
                    renderer.clickThroughHandler = new ClickThroughHandler(context.getApplicationContext(), new RendererClickListener(renderer));
                }

                renderer.clickThroughHandler.open(clickThroughUrl);
                // The renderer's adClicked flag ensures onAdClicked runs only on the first click,
                // while every click still opens the landing page.
                if (!renderer.adClicked) {
                    renderer.onAdClicked();
                }
            } else {
                POBLog.warn("POBVideoRenderer", "Icon clickThrough url is missing.");
            }
            //Raising event
            AdSession session = renderer.adSession;
            // The icon-clicked event is signalled whenever a session exists, even if the URL was
            // missing.
            if (session != null) {
                session.signalAdEvent(com.pubmatic.sdk.common.d.ICON_CLICKED);
            }
        }
    }
}
