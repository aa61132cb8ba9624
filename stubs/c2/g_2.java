/* Stand-in for Play Games' Player (minified c2.g_2): J() the name, I() the level info, N() the icon Uri. */
package c2;

import android.net.Uri;

public final class g_2 {

    private final String name;
    private final i_2 levelInfo;
    private final Uri icon;

    public g_2(String name, int level, Uri icon) {
        this.name = name;
        this.levelInfo = new i_2(new h_2(level));
        this.icon = icon;
    }

    public String J() {
        return name;
    }

    public i_2 I() {
        return levelInfo;
    }

    public Uri N() {
        return icon;
    }
}
