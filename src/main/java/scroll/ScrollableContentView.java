package scroll;

import android.annotation.SuppressLint;
import android.view.View;

import refresh.RefreshHeader;
import wrapper.BaseRefreshFooter;

/**
 * Wraps a view as a refresh header, reusing BaseRefreshFooter's behaviour.
 */
@SuppressLint("ViewConstructor")
public class ScrollableContentView extends BaseRefreshFooter implements RefreshHeader {

    public ScrollableContentView(View target) {
        super(target);
    }
}
