/*
 * Holds the daily dialog's state: a list of yyyy-MM month labels, text LiveData for date, counter
 * and status, the current page index, and the month label derived from that index.
 */
package app.daily;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DailyViewModel extends ViewModel {
    public final List<String> months = new ArrayList<>();
    public final MutableLiveData<String> dateText = new MutableLiveData<String>("");
    public final MutableLiveData<String> numberText = new MutableLiveData<String>("");
    public final MutableLiveData<String> status = new MutableLiveData<String>("");

    public final MutableLiveData<Integer> pageIndex;
    public final LiveData<String> selectedMonth;

    public DailyViewModel() {
        final Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based, so month 5 is written as 06 after the +1 below; the loop
        // appends one label per month until the cursor passes the current time.
        cal.set(2023, 5, 1, 0, 0, 0);
        final Calendar now = Calendar.getInstance();
        while (!cal.after(now)) {
            final int year = cal.get(Calendar.YEAR);
            final int month = cal.get(Calendar.MONTH) + 1;
            months.add(String.format("%d-%02d", year, month));
            cal.add(Calendar.MONTH, 1);
        }
        // Starts on the newest month; with three labels the index is 2.
        pageIndex = new MutableLiveData<Integer>(months.size() - 1);
        selectedMonth = Transformations.map(pageIndex, new Function1<Integer, String>() {
            @Override
            public String invoke(Integer integer) {
                return months.get(pageIndex.getValue());
            }
        });
    }
}
