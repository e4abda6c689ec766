/*
 * Passes counter text through unchanged while recoloring the fragment's num_tv and showing or
 * hiding its completion icon, depending on whether the text matches the given pattern. It is the
 * mapping function of a Transformations.map over the counter LiveData, so this styling runs again
 * for each new counter value.
 */
package app.daily;

import android.view.View;
import android.widget.ImageView;

import com.minovex.game.mobile.R;
import com.minovex.game.mobile.font.NunitoTextView;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CompletionColorizer extends Lambda<String> implements Function1<String, String> {
    public final Pattern pattern;
    public final DailyDialogFragment fragment;

    public CompletionColorizer(Pattern pattern, DailyDialogFragment fragment) {
        super(1);
        this.pattern = pattern;
        this.fragment = fragment;
    }

    public String invoke(String text) {
        if (pattern.matcher((CharSequence)text).matches()) {
            ((NunitoTextView)fragment.findCachedView(R.id.num_tv)).setTextColor(fragment.getResources().getColor(com.oakever.pad.jigsaw.R.color.orange));
            ((ImageView)fragment.findCachedView(R.id.complet_iv)).setVisibility(View.VISIBLE);
        } else {
            ((NunitoTextView)fragment.findCachedView(R.id.num_tv)).setTextColor(fragment.getResources().getColor(com.oakever.pad.jigsaw.R.color.text_03));
            ((ImageView)fragment.findCachedView(R.id.complet_iv)).setVisibility(View.GONE);
        }
        // The text is returned as is, so only styling depends on the match and the shown counter
        // never changes.
        return text;
    }
}
