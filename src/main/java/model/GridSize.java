/*
 * Names three grid size choices, each tagged with an int that the constructor accepts but does not
 * store.
 */
package model;

public enum GridSize {
    SMALL(0),
    MEDIUM(1),
    CUSTOM(2);

    GridSize(int value) {}
}
