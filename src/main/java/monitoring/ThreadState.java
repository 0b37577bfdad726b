package monitoring;

/** The state a worker thread keeps for itself (see ThreadStates). */
public class ThreadState {
}
