package app.ads;

import java.util.concurrent.Future;

/**
 * The result of asynchronous work.
 */
public interface Task extends Future<Object> {
}
