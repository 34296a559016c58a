/*
 * Lifecycle contract for a task: start, cancel, clear, state queries and an equivalence check
 * against another controller.
 */
package unnamed;

public interface TaskController {
    boolean isCompleted();

    void clear();

    boolean isEquivalent(TaskController other);

    void cancel();

    boolean isDisposed();

    boolean isRunning();

    void start();

    boolean isFinished();
}
