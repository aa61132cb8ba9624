package core;

/** The layout solver's widget of a view (ConstraintLayout's ConstraintWidget's place); only named as a type. */
public class LayoutWidget {
}
