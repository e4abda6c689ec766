package sa;

/** Stand-in for Yandex DivKit's patch holder (shrunk to sa.j_2). */
public class j_2 {
}
