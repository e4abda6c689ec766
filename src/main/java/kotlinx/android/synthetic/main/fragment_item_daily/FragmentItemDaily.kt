// The view properties the removed Kotlin Android Extensions plugin made for layout fragment_item_daily: each
// finds the view of that id.
package kotlinx.android.synthetic.main.fragment_item_daily

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.minovex.game.mobile.R

val Fragment.recycler_view: RecyclerView get() = requireView().findViewById(R.id.recycler_view)
val Fragment.retry_btn: View get() = requireView().findViewById(R.id.retry_btn)
