package app.click;

import android.view.View;

/** Base of the app's click listeners. */
public abstract class BaseClick implements View.OnClickListener {
}
