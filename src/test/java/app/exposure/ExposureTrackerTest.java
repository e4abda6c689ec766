/*
 * Checks that PictureExposureTracker reports each picture cell once. A recording EventLogger is
 * put at the head of Analytics.handlers, and a 250 px tall RecyclerView of 100 px exposure cells
 * is tracked. After the first three pic_click reports, the list is checked again and scrolled 20
 * px. The reports must still number three, with three distinct ids. The recorder is removed in
 * finally, so other tests do not receive its events.
 */
package app.exposure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.game.mobile.data.entity.PictureEntity;
import com.minovex.game.mobile.utils.anaylize.view.ExposureFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import analytics.Analytics;
import app.analytics.event.AnalyticsEvent;
import logging.EventLogger;

@RunWith(RobolectricTestRunner.class)
public class ExposureTrackerTest {

    @Test
    public void aPictureComingIntoViewIsReportedOnce() throws Exception {
        // Wrapped in synchronizedList because it is read here while logEvent adds to it.
        List<String> reported = Collections.synchronizedList(new ArrayList<>());
        EventLogger recorder = new EventLogger() {
            @Override
            public String getName() {
                return "learnings";
            }

            @Override
            public void logEvent(AnalyticsEvent event) {
                // Only pic_click events are recorded, by their pic_id parameter.
                if (event.name.equals("pic_click")) {
                    reported.add(event.params.getString("pic_id"));
                }
            }
        };
        recorder.init();
        // Index 0 puts the recorder at the head of the handlers list.
        Analytics.handlers.add(0, recorder);
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            RecyclerView list = new RecyclerView(activity);
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(new Pictures());
            // At 250 px high, cells 0 and 1 show fully and cell 2 (200 to 300) shows 50 px, so
            // three pictures are in view at first.
            activity.setContentView(list, new ViewGroup.LayoutParams(400, 250));
            ExposureTracker<PictureExposureData> tracker = PictureExposureTracker.createTracker(list, activity);
            shadowOf(Looper.getMainLooper()).idle();
            awaitSize(reported, 3);

            // A second check with nothing moved must not report again.
            tracker.checkExposure();
            // After 20 px the view covers 20 to 270: cell 2 still shows and cell 3 (300 onward)
            // does not, so no new picture comes into view.
            list.scrollBy(0, 20);
            shadowOf(Looper.getMainLooper()).idle();
            // Gives any late report 300 ms of real time to arrive before counting.
            Thread.sleep(300);

            assertEquals(3, reported.size());
            // Three distinct ids among three reports means no picture was reported twice.
            assertEquals(3, new java.util.HashSet<>(reported).size());
        } finally {
            Analytics.handlers.remove(recorder);
        }
    }

    /**
     * Polls up to 200 times, each time advancing the looper 50 ms and sleeping 50 ms, so it waits
     * about ten seconds at most. It returns early and never fails on its own, leaving failure to
     * the assertions.
     */
    private static void awaitSize(List<String> list, int size) throws InterruptedException {
        for (int i = 0; i < 200 && list.size() < size; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Ten pictures, 100 px each, in exposure frames as the app's cells are. */
    private static final class Pictures extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ExposureFrameLayout cell = new ExposureFrameLayout(parent.getContext(), null);
            cell.setLayoutParams(new RecyclerView.LayoutParams(400, 100));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PictureEntity picture = new PictureEntity();
            // Ids run "pic-0", "pic-1" and so on by position.
            picture.setId("pic-" + position);
            ((ExposureFrameLayout) holder.itemView).setExposureBindData(new PictureExposureData(picture, "library_scr", position));
        }

        @Override
        public int getItemCount() {
            return 10;
        }
    }
}
