package app.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.oakever.pad.jigsaw.R

/**
 * The app's message dialog: a title, a content text (with an optional hint line under it), a
 * positive and an optional negative button. A button runs its action and closes the dialog;
 * [onDismiss] runs whenever it closes, and [onContent] gets the content view once it is built.
 */
class CommonDialog(
    context: Context,
    private val title: String,
    private val content: CharSequence?,
    private val hint: CharSequence?,
    private val positiveText: String,
    private val negativeText: String?,
    private val onPositive: (() -> Unit)?,
    private val onNegative: (() -> Unit)?,
    private val onDismiss: (() -> Unit)?,
    private val onContent: ((TextView) -> Unit)?,
    cancelable: Boolean
) : BaseDialog(context, R.style.AppDialog) {

    init {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_common)
        findViewById<TextView>(R.id.dialog_title).text = title
        val contentView = findViewById<TextView>(R.id.dialog_sub_title)
        contentView.text = if (hint == null) content else TextUtils.concat(content ?: "", "\n", hint)
        contentView.visibility = if (contentView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        onContent?.invoke(contentView)
        bindButton(findViewById(R.id.common_btn1), positiveText, onPositive)
        bindButton(findViewById(R.id.common_btn2), negativeText, onNegative)
        setOnDismissListener { onDismiss?.invoke() }
    }

    private fun bindButton(button: TextView, text: String?, action: (() -> Unit)?) {
        if (text == null) {
            button.visibility = View.GONE
            return
        }
        button.text = text
        button.setOnClickListener {
            action?.invoke()
            dismiss()
        }
    }
}
