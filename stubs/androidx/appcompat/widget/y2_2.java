/*
 * Stand-in for a minified AppCompat helper (androidx.appcompat.widget.y2_2). Its one caller,
 * imageloader.ImageLoader's constructor, creates it and keeps nothing of it, so it has no members.
 */
package androidx.appcompat.widget;

public final class y2_2 {
}
