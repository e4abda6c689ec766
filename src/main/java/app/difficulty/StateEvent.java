/*
 * Pairs a state id with an int value; GameStateObserver reads only stateId.
 */
package app.difficulty;

public final class StateEvent {
    public int stateId;
    public int value;

    public StateEvent(int stateId, int value) {
        this.stateId = stateId;
        this.value = value;
    }
}
