package app.preview;

import android.view.View;

import app.ads2.AdUtils;

/**
 * Posted on the preview's button row once it is laid out: the row (back, download, share) slides
 * up into place over the popup's entry time.
 */
public final class PreviewBackClickAction implements Runnable {
    public final FinishPreviewFragment fragment;

    public PreviewBackClickAction(FinishPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        View view = fragment.getView();
        View btnPart = view == null ? null : view.findViewById(com.oakever.pad.jigsaw.R.id.btn_part);
        if (btnPart == null) {
            return;
        }
        btnPart.setTranslationY(btnPart.getHeight());
        btnPart.animate().translationY(0f).setDuration(fragment.animDuration)
                .setInterpolator(AdUtils.createStandardInterpolator()).start();
    }
}
