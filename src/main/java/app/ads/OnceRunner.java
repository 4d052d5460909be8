/*
 * Observable set whose finish notifies its listeners with FINISHED at most once. The flag is
 * checked under the lock, so later or concurrent calls do nothing.
 */
package app.ads;

import app.events.ListenerActions;

import java.util.Set;

public final class OnceRunner extends ObservableSet {
    public boolean finished = false;

    public OnceRunner(Set set) {
        super(set);
    }

    public final synchronized void finish() {
        if (!this.finished) {
            notifyListeners(ListenerActions.FINISHED);
            this.finished = true;
        }
    }
}
