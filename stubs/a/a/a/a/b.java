// Stand-in for the wheel library's text adapter (obfuscated as a.a.a.a.b): the project's adapters
// extend it and give the item count in a() and each item's text in a(int). The wheel (a.a.a.j, a
// framework NumberPicker) draws the texts itself, so the item layout passed in is not used.
package a.a.a.a;

import android.content.Context;

public abstract class b {

    public b() {
    }

    public b(Context context, int itemResource) {
    }

    public abstract int a();

    protected abstract CharSequence a(int index);

    /**
     * Every item's text in order, for the wheel to show.
     */
    public final String[] texts() {
        String[] texts = new String[a()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(a(i));
        }
        return texts;
    }
}
