/*
 * Stand-in for Play services' Task (minified s2.j_2): i(r) completes it with a result, h(e) with
 * an exception; g() successful, e() the result, d() the exception, f() the result or its
 * o1.c_2 thrown. Listeners run when it completes, or at once when it already has.
 */
package s2;

import android.app.Activity;

import java.util.ArrayList;

public final class j_2 {

    private final ArrayList<Runnable> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public void i(Object result) {
        this.result = result;
        complete();
    }

    public void h(Exception exception) {
        this.exception = exception;
        complete();
    }

    private void complete() {
        complete = true;
        for (Runnable listener : listeners) {
            listener.run();
        }
        listeners.clear();
    }

    public boolean g() {
        return complete && exception == null;
    }

    public Object e() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public Exception d() {
        return exception;
    }

    public Object f() {
        if (exception instanceof o1.c_2) {
            throw (o1.c_2) exception;
        }
        return e();
    }

    public j_2 a(Activity activity, d_2 listener) {
        return whenComplete(() -> listener.b(this));
    }

    public j_2 addOnSuccessListener(b_2 listener) {
        return whenComplete(() -> {
            if (g()) {
                listener.e(result);
            }
        });
    }

    public j_2 addOnFailureListener(c_2 listener) {
        return whenComplete(() -> {
            if (exception != null) {
                listener.c(exception);
            }
        });
    }

    private j_2 whenComplete(Runnable listener) {
        if (complete) {
            listener.run();
        } else {
            listeners.add(listener);
        }
        return this;
    }
}
