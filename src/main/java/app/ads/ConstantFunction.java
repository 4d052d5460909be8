/*
 * Async function that ignores its input and always returns the Task given at construction.
 */
package app.ads;

public final class ConstantFunction implements AsyncFunction {
    public final Task task;

    public ConstantFunction(Task task) {
        this.task = task;
    }

    @Override
    public final Task apply(Object obj) {
        return this.task;
    }
}
