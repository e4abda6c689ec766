package library

import android.os.Bundle
import app.base.BaseFragment
import com.oakever.pad.jigsaw.R

/** The main screen's first tab, the picture library. */
class LibraryFragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_library

    override fun initViews(savedInstanceState: Bundle?) {
    }
}
