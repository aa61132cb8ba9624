package handler;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler bound to the given looper; type tells its users apart (the image loader's is 1).
 */
public class LooperHandler extends Handler {
    public final int type;

    public LooperHandler(Looper looper, int type) {
        super(looper);
        this.type = type;
    }
}
