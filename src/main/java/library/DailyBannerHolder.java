/*
 * Holds the views of the daily banner layout: root frame, banner image, month and date texts,
 * progress area, progress text, finish image and a bottom banner image. Each view is looked up
 * once by id in the constructor. Each cast throws ClassCastException if the layout's view with
 * that id has another type.
 */
package library;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oakever.pad.jigsaw.R;

public final class DailyBannerHolder extends RecyclerView.ViewHolder {
    public final FrameLayout rootLayout;
    public final ImageView bannerImage;
    public final TextView monthText;
    public final TextView dateText;
    public final View progressPart;
    public final TextView progressText;
    public final ImageView finishImage;
    public final ImageView bottomBanner;

    public DailyBannerHolder(View itemView) {
        super(itemView);
        View view = itemView.findViewById(R.id.banner_iv);
        this.bannerImage = (ImageView)view;
        view = itemView.findViewById(R.id.month_tv);
        this.monthText = (TextView)view;
        view = itemView.findViewById(R.id.date_tv);
        this.dateText = (TextView)view;
        view = itemView.findViewById(R.id.progress_part);
        this.progressPart = view;
        view = itemView.findViewById(R.id.progress_tv);
        this.progressText = (TextView)view;
        view = itemView.findViewById(R.id.finish_iv);
        this.finishImage = (ImageView)view;
        // The adapter fills this view separately through loadFragmentImage, not through the main
        // image load.
        view = itemView.findViewById(R.id.banner_daily_bottom);
        this.bottomBanner = (ImageView)view;
        view = itemView.findViewById(R.id.root_layout);
        this.rootLayout = (FrameLayout)view;
    }
}
