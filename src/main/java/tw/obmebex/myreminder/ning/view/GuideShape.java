/*
 * The shape a FilterOverlay leaves clear around a guide target.
 */
package tw.obmebex.myreminder.ning.view;

public enum GuideShape {
    /** A circle centred on the target's rect, as wide as the rect's longer side. */
    CIRCLE
}
