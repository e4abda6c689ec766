package scroll;

import android.annotation.SuppressLint;
import android.view.View;

import refresh.RefreshFooter;
import wrapper.BaseRefreshFooter;

/**
 * Wraps a view as a refresh footer; all behaviour comes from BaseRefreshFooter.
 */
@SuppressLint("ViewConstructor")
public class ScrollableView extends BaseRefreshFooter implements RefreshFooter {

    public ScrollableView(View target) {
        super(target);
    }
}
