/*
 * Adds a fixed top gap of the size given to the constructor above every RecyclerView item. The
 * left, right and bottom offsets stay as the superclass sets them.
 */
package app.incubator.ui.job.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HotMessageDividerItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = mSpace;
    }

    public HotMessageDividerItemDecoration(int space) {
        this.mSpace = space;
    }
}
