package app.view;

/**
 * Holds a card's label and the drawable id of its art; the fields are set directly.
 */
public final class LabelCount
{
	public int imageId;
	public String label;
}
