/*
 * Tests TaskDispatcher.resolveHandles against a patch table keyed by id. An h_2 whose id has an
 * entry is replaced by that entry's list, and the id is recorded in state. One without an entry
 * comes back alone in a single-element list.
 */
package app.analytics3;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

public class TaskDispatcherTest {
    /**
     * Builds an h_2 whose a() returns a lambda yielding the given id.
     */
    private static uc.h_2 div(String id) {
        return new uc.h_2() {
            @Override
            public uc.d0_2 a() {
                return () -> id;
            }
        };
    }

    @Test
    public void aDivWithAPatchedIdIsReplacedByThePatchAndOneWithoutPassesThrough() {
        sa.j_2 patch = new sa.j_2();
        uc.h_2 replacement = div("new_banner");
        patch.patches.put("banner", Collections.singletonList(replacement));
        TaskDispatcher apply = new TaskDispatcher(patch);

        assertEquals(Collections.singletonList(replacement), apply.resolveHandles(div("banner"), null));
        assertEquals(Collections.singleton("banner"), apply.state);
        uc.h_2 other = div("title");
        assertEquals(Collections.singletonList(other), apply.resolveHandles(other, null));
    }
}
