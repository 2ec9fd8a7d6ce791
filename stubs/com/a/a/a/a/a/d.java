// Stand-in for advrecyclerview's SwipeDismissItemAnimator (obfuscated as d): the item animator the
// countdown list uses with its swipe manager; it adds nothing to c.
package com.a.a.a.a.a;

public class d extends c {
}
