package app.ad.value;

/**
 * Runs the wrapped callback and always returns the unit value.
 */
public final class ActionLambda extends na.i_2 implements ma.a_2 {

    public final ma.a_2<ca.k_2> action;

    @Override
    public final Object a() {
        this.action.a();
        return ca.k_2.a;
    }

    public ActionLambda(ma.a_2<ca.k_2> action) {
        super(0);
        this.action = action;
    }
}
