package sa;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Yandex DivKit's patch holder (shrunk to sa.j_2): the patch's divs by id. */
public class j_2 {
    public final Map<String, List<uc.h_2>> patches = new HashMap<>();
}
