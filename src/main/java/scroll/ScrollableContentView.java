package scroll;

import android.annotation.SuppressLint;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Wraps a view as a refresh header, reusing SimpleComponent's behaviour.
 */
@SuppressLint("ViewConstructor")
public class ScrollableContentView extends SimpleComponent implements RefreshHeader {

    public ScrollableContentView(View target) {
        super(target);
    }
}
