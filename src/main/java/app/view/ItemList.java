/*
 * A plain holder of a title, a subtitle and an untyped item list, all set directly.
 */
package app.view;

import java.util.ArrayList;

public final class ItemList
{
	public ArrayList items;
	public String subtitle;
	public String title;
}
