/*
 * Immutable pair of an execution state and the state before it, with value equality so two
 * transitions compare equal when both ends match.
 */
package app.ui;

public final class EvalStateData {
    public final ExecutionService.ExecutionState state;
    public final ExecutionService.ExecutionState oldState;

    public EvalStateData(ExecutionService.ExecutionState state, ExecutionService.ExecutionState oldState) {
        this.state = state;
        this.oldState = oldState;
    }

    /**
     * Combines the two hashes as 31*state+oldState, with null counting as 0; for example a state
     * hashing to 2 and a null oldState give 62.
     */
    public int hashCode() {
        return 31 * (this.state == null ? 0 : this.state.hashCode()) + (this.oldState == null ? 0 : this.oldState.hashCode());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EvalStateData)) {
            return false;
        } else {
            EvalStateData it = (EvalStateData)other;
            if (this.state != it.state) {
                return false;
            } else {
                return this.oldState == it.oldState;
            }
        }
    }

    public String toString() {
        return "EvalStateData(state=" + this.state + ", oldState=" + this.oldState + ')';
    }
}
