/*
 * Holds the views of the common banner layout: root frame, banner image, progress area, progress
 * text and finish image. Each view is looked up once by id in the constructor, so binding does no
 * searching. Each cast throws ClassCastException if the view with that id has a different type.
 */
package library;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oakever.pad.jigsaw.R;

public final class CommonBannerHolder extends RecyclerView.ViewHolder {
    public final FrameLayout rootLayout;
    public final ImageView bannerImage;
    public final View progressPart;
    public final TextView progressText;
    public final ImageView finishImage;

    public CommonBannerHolder(View itemView) {
        super(itemView);
        View view = itemView.findViewById(R.id.banner_iv);
        this.bannerImage = (ImageView)view;
        view = itemView.findViewById(R.id.progress_part);
        this.progressPart = view;
        view = itemView.findViewById(R.id.progress_tv);
        this.progressText = (TextView)view;
        view = itemView.findViewById(R.id.finish_iv);
        this.finishImage = (ImageView)view;
        view = itemView.findViewById(R.id.root_layout);
        this.rootLayout = (FrameLayout)view;
    }
}
