package app.aihelp

import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import net.aihelp.init.AIHelpSupport
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.Continuation

/**
 * Checks the help centre's unread messages once it is ready: the count is kept in MMKV
 * AI_LAST_UNREAD_COUNT (read when the settings open) and posted as an UnreadEvent.
 */
class UnreadCheckBlock(completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val count = AIHelpSupport.getUnreadMessageCount()
        MMKV.defaultMMKV().encode("AI_LAST_UNREAD_COUNT", count)
        EventBus.getDefault().post(UnreadEvent(count))
    }
}
