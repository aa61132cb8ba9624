/* Stand-in for Play services' ApiException (minified o1.c_2): a failed call and its Status. */
package o1;

import com.google.android.gms.common.api.Status;

public class c_2 extends RuntimeException {

    public final Status status;

    public c_2(Status status) {
        super(status.l + ": " + status.m);
        this.status = status;
    }
}
