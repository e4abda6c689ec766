// Stand-in for DivKit (closed, shrunk names), as androidx/core/view/inputmethod/a_2 calls it: called members only.
package session;

import com.yandex.div.data.a_2;

import java.util.HashMap;
import java.util.Map;

/** The variable controller of a div: its variables by name. */
public class AdSession {
    public final Map<String, a_2> variables = new HashMap<>();

    public a_2 findVariable(String name) {
        return variables.get(name);
    }
}
