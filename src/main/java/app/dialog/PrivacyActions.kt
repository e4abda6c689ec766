package app.dialog

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.tencent.mmkv.MMKV

/** The welcome dialog's button: the user agreed to the privacy policy, so it is not asked again. */
object AgreePrivacyAction : () -> Unit {
    override fun invoke() {
        MMKV.defaultMMKV().encode("KEY_GDPR_AGREE", true)
    }
}

/** Makes the privacy policy and terms links in the welcome text open when tapped. */
object PrivacyLinkAction : (TextView) -> Unit {
    override fun invoke(content: TextView) {
        content.movementMethod = LinkMovementMethod.getInstance()
        content.highlightColor = Color.TRANSPARENT
    }
}
