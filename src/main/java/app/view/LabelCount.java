package app.view;

/**
 * Holds a label and its count; the fields are set directly.
 */
public final class LabelCount
{
	public int count;
	public String label;
}
