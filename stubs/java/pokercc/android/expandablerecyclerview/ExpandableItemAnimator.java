// Stand-in for pokercc ExpandableRecyclerView (pokercc.android.expandablerecyclerview
// .ExpandableItemAnimator; its repository is gone and no registry serves it): animates the
// child rows that appear and disappear when a group expands or collapses.
package pokercc.android.expandablerecyclerview;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** A DefaultItemAnimator with the expand/collapse timing; change animations are off so a rebind does not flash. */
public class ExpandableItemAnimator extends DefaultItemAnimator {
    public static final long DEFAULT_DURATION = 200L;

    private final ExpandableRecyclerView recyclerView;

    public ExpandableItemAnimator(ExpandableRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        setAddDuration(DEFAULT_DURATION);
        setRemoveDuration(DEFAULT_DURATION);
        setMoveDuration(DEFAULT_DURATION);
        setSupportsChangeAnimations(false);
    }

    public ExpandableRecyclerView getRecyclerView() {
        return recyclerView;
    }
}
