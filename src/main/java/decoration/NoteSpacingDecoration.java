/*
 * Adds a left inset of space to each note icon. With spaceFirst false, the item at adapter
 * position 0 gets no inset.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between the note icons of a ride or stop row. With spaceFirst the first icon is set off by
 * the same space.
 */
public class NoteSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int space;
    public final boolean spaceFirst;

    /**
     * The single-argument form sets off the first icon too.
     */
    public NoteSpacingDecoration(int space) {
        this(space, true);
    }

    public NoteSpacingDecoration(int space, boolean spaceFirst) {
        this.space = space;
        this.spaceFirst = spaceFirst;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAdapterPosition returns NO_POSITION (-1) for a view no longer bound. With
        // spaceFirst false, such a view also gets no inset.
        outRect.set(spaceFirst || parent.getChildAdapterPosition(view) > 0 ? space : 0, 0, 0, 0);
    }
}
