/*
 * Declares an empty package-private class with no members or behaviour.
 */
package tw.obmebex.myreminder.scheduler;

class EmptyMarker {}
