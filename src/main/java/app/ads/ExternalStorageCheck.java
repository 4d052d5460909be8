/*
 * Callable singleton that returns a Boolean: true only when the external storage state equals
 * "mounted".
 */
package app.ads;

import android.os.Environment;

import java.util.concurrent.Callable;

public final class ExternalStorageCheck implements Callable {
    public static final ExternalStorageCheck INSTANCE = new ExternalStorageCheck();

    @Override
    public final Object call() {
        return "mounted".equals(Environment.getExternalStorageState());
    }
}
