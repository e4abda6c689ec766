/*
 * Adapts a Kotlin click action and a Boolean supplier into a BaseClick, so both can be attached as
 * one click handler.
 */
package app.ui2;

import android.view.View;

import app.click.BaseClick;
import app.sound.SoundPlayer;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalClick extends BaseClick {

    public final Function1<View, Unit> onClick;

    public final Function0<Boolean> enabledProvider;

    /**
     * A click plays the click sound when enabledProvider allows it, then runs the click action.
     */
    public ConditionalClick(Function1<? super View, Unit> onClick, Function0<Boolean> enabledProvider) {
        super();
        this.onClick = (Function1<View, Unit>) onClick;
        this.enabledProvider = enabledProvider;
    }

    @Override
    public void onClick(View view) {
        // The supplier is asked on every click and only gates the sound. A null supplier would
        // throw here before the action runs.
        if (enabledProvider.invoke()) {
            SoundPlayer.instance.playClick();
        }
        // The action runs whether or not the sound played, and a null action is simply skipped.
        if (onClick != null) {
            onClick.invoke(view);
        }
    }


}
