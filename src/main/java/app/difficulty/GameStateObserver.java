/*
 * One observer class plays two roles, chosen by an int fixed at construction. With type 0 it
 * receives download state events for a difficulty dialog. On failure, it clears the dialog's
 * play-clicked flag and shows a connection error toast, but only if play had been clicked. On a
 * downloaded state it enters the game. With any other type it receives a Boolean and disables the
 * play button while that value is true.
 */
package app.difficulty;

import androidx.lifecycle.Observer;

import com.minovex.game.mobile.widget.CommonBtn;
import com.minovex.game.mobile.widget.IToast;
import com.oakever.pad.jigsaw.R;

import app.gameload.OriginImageUtil;

import kotlin.jvm.internal.Intrinsics;

public final class GameStateObserver implements Observer {
    // 0 observes download state events, any other value the play button's busy flag
    public final int observerType;
    public final DifficultChooseDialog owner;

    public GameStateObserver(DifficultChooseDialog difficultChooseDialog, int i) {
        this.observerType = i;
        this.owner = difficultChooseDialog;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.observerType;
        if (i == 0) {
            DifficultChooseDialog difficultChooseDialog = this.owner;
            // A type-0 observer must be attached to a source of StateEvent objects; anything else
            // throws ClassCastException.
            StateEvent stateEvent = (StateEvent) obj;
            DifficultChooseDialog.Companion companion = DifficultChooseDialog.Companion;
            Intrinsics.checkNotNullParameter(difficultChooseDialog, "this$0");
            int stateId = stateEvent.stateId;
            OriginImageUtil originImageUtil = OriginImageUtil.INSTANCE;
            if (stateId == OriginImageUtil.STATUS_FAILED) {
                // playClicked must already hold a value when a failure event arrives, since a null
                // fails checkNotNull here.
                Boolean value = difficultChooseDialog.playClicked.getValue();
                Intrinsics.checkNotNull(value);
                if (value.booleanValue()) {
                    difficultChooseDialog.playClicked.setValue(false);
                    IToast.showLong(R.string.connect_error);
                }
            }
            // This is a separate check, not an else, so each event is tested against both states.
            if (stateEvent.stateId == OriginImageUtil.STATUS_DOWNLOADED) {
                difficultChooseDialog.enterGame();
            }
        } else {
            DifficultChooseDialog difficultChooseDialog2 = this.owner;
            // A null value would throw on unboxing in the line below.
            Boolean bool = (Boolean) obj;
            DifficultChooseDialog.Companion companion2 = DifficultChooseDialog.Companion;
            Intrinsics.checkNotNullParameter(difficultChooseDialog2, "this$0");
            ((CommonBtn) difficultChooseDialog2.getCachedView(com.minovex.game.mobile.R.id.play_btn)).setEnabled(!bool.booleanValue());
        }
    }
}
