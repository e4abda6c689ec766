/*
 * Bound to one adapter row, this listener hands that row's position to the adapter's click
 * callback when the row is tapped.
 */
package app.difficulty;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final DifficultyAdapter adapter;
    public final int position;

    public ItemClickListener(DifficultyAdapter difficultyAdapter, int i) {
        this.adapter = difficultyAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        DifficultyAdapter difficultyAdapter = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(difficultyAdapter, "this$0");
        // The callback is read from the adapter at click time, so replacing the adapter's callback
        // also affects listeners already attached.
        difficultyAdapter.clickCallback.invoke(i);
    }
}
