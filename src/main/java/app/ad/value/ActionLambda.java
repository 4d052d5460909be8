/*
 * Wraps a no-argument Kotlin function so that invoking the wrapper runs the wrapped action and
 * then returns Unit.
 */
package app.ad.value;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActionLambda extends Lambda<Unit> implements Function0<Unit> {

    public final Function0<Unit> action;

    @Override
    public final Unit invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }

    public ActionLambda(Function0<Unit> action) {
        super(0);
        this.action = action;
    }
}
