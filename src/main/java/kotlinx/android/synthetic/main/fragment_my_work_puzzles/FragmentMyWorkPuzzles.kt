// The view properties the removed Kotlin Android Extensions plugin made for layout fragment_my_work_puzzles: each
// finds the view of that id.
package kotlinx.android.synthetic.main.fragment_my_work_puzzles

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.minovex.game.mobile.R

val Fragment.recycler_view: RecyclerView get() = requireView().findViewById(R.id.recycler_view)
val Fragment.no_puzzles_part: View get() = requireView().findViewById(R.id.no_puzzles_part)
