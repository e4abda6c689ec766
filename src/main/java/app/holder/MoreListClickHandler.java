/*
 * A one-argument Kotlin callback that reports a picture-show event and then opens the difficulty
 * chooser dialog for that picture in the given activity. The argument it receives is not read.
 */
package app.holder;

import androidx.appcompat.app.AppCompatActivity;

import app.difficulty.DifficultChooseDialog;

import com.minovex.game.mobile.data.entity.PictureEntity;

import analytics.EventUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class MoreListClickHandler extends Lambda implements Function1 {
    public final PictureEntity picture;
    public final int position;
    public final Ref.BooleanRef state;
    public final AppCompatActivity activity;

    @Override
    public final Object invoke(Object p1) {
        // The source is "more_puzzle_list", with the stored position. The shared flag is read at
        // call time, so a change made to the ref after this handler was built is still reported.
        EventUtil.INSTANCE.reportPicShow(this.picture, "more_puzzle_list", this.position, this.state.element, 100.0d);
        DifficultChooseDialog.Companion.newInstance(this.picture.getId(), 0).showDialog(this.activity);
        return Unit.INSTANCE;
    }

    public MoreListClickHandler(PictureEntity picture, int position, Ref.BooleanRef state, AppCompatActivity activity) {
        super(1);
        this.picture = picture;
        this.position = position;
        this.state = state;
        this.activity = activity;
    }
}
