// Stand-in for the support library's RecyclerView.ViewHolder (obfuscated as ct): the holder class
// the project's adapters and rows use; all its members are in RecyclerView.ViewHolder.
package android.support.v7.widget;

import android.view.View;

public abstract class ct extends RecyclerView.ViewHolder {

    public ct(View itemView) {
        super(itemView);
    }
}
