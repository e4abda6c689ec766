package app.dialog

import android.content.Context
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import analytics.EventUtil
import com.minovex.game.mobile.data.entity.PackageEntity
import com.oakever.pad.jigsaw.R
import kotlinx.coroutines.launch

// The actions of the delete confirmation that a long press on an owned pack opens
// (app.holder.CollectionDeleteListener).

/** Delete: the pack and its pictures go in the background; the deletion is reported once done. */
class DeleteCollectionAction(private val item: PackageEntity, private val fragment: Fragment) : () -> Unit, DeleteCallback {
    override fun invoke() {
        fragment.lifecycleScope.launch { DeleteDialogCoroutine(this@DeleteCollectionAction, item).run() }
    }

    override fun onDelete() {
        EventUtil.reportButtonClick("delete_btn", "my_collection_scr", item.id)
    }
}

/** Cancel: reported, the pack stays. */
class CancelDeleteAction(private val item: PackageEntity) : () -> Unit {
    override fun invoke() {
        EventUtil.reportButtonClick("cancel_btn", "my_collection_scr", item.id)
    }
}

/** When the dialog closes the list is bound again, so the long-pressed card shows unpressed. */
class ShowCollectionItemAction(context: Context, item: PackageEntity, private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        fragment.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.notifyDataSetChanged()
    }
}

/** The dialog's showing is reported with the pack's id. */
class TrackDeleteDialogAction(private val item: PackageEntity) : (TextView) -> Unit {
    override fun invoke(content: TextView) {
        EventUtil.reportDialogShow("delete_dlg", "my_collection_scr", "long_press", item.id)
    }
}
