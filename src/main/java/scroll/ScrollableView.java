package scroll;

import android.annotation.SuppressLint;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Wraps a view as a refresh footer; all behaviour comes from SimpleComponent.
 */
@SuppressLint("ViewConstructor")
public class ScrollableView extends SimpleComponent implements RefreshFooter {

    public ScrollableView(View target) {
        super(target);
    }
}
