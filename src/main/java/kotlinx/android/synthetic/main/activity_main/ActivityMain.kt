// The view properties the removed Kotlin Android Extensions plugin made for layout activity_main: each
// finds the view of that id.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.view.View
import com.minovex.game.mobile.R

val Activity.main_cover: View get() = findViewById(R.id.main_cover)
