package uc;

/** Stand-in for Yandex DivKit's DivBase (shrunk to uc.d0_2): a div's id. */
public interface d0_2 {
    String getId();
}
