/* Stand-in for Play services' ApiExceptionUtil (minified b2.h_2): l(status) the API exception for a status. */
package b2;

import com.google.android.gms.common.api.Status;

public final class h_2 {

    public static o1.c_2 l(Status status) {
        return new o1.c_2(status);
    }
}
