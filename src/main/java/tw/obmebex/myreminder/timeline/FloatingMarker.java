/*
 * Empty package-private class that declares no fields or methods.
 */
package tw.obmebex.myreminder.timeline;

class FloatingMarker {
}
