/*
 * True while the scope's Job is active, or when it has no Job.
 */
package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/** Checks on coroutine scopes. */
object CoroutineUtils {
    fun isScopeActive(scope: CoroutineScope): Boolean = scope.isActive
}
