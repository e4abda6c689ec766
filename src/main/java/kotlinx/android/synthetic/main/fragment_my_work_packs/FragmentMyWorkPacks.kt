// The view properties the removed Kotlin Android Extensions plugin made for layout fragment_my_work_packs: each
// finds the view of that id.
package kotlinx.android.synthetic.main.fragment_my_work_packs

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.minovex.game.mobile.R

val Fragment.recycler_view: RecyclerView get() = requireView().findViewById(R.id.recycler_view)
val Fragment.no_packs_part: View get() = requireView().findViewById(R.id.no_packs_part)
