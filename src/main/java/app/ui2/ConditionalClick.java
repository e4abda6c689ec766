package app.ui2;

import android.view.View;

import app.click.BaseClick;

import ne.t_2;

import ye.a_2;
import ye.l_2;

public final class ConditionalClick extends BaseClick {

    public final l_2<View, t_2> onClick;

    public final a_2<Boolean> enabledProvider;

    /**
     * Both the click action and the enabled check are only stored. Nothing in this class calls
     * either of them.
     */
    public ConditionalClick(l_2<? super View, t_2> onClick, a_2<Boolean> enabledProvider) {
        super();
        this.onClick = (l_2<View, t_2>) onClick;
        this.enabledProvider = enabledProvider;
    }


}
