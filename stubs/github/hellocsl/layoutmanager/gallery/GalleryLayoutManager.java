// Stand-in for github.hellocsl.layoutmanager.gallery.GalleryLayoutManager: a horizontal list that snaps an item to the centre and reports it as selected.
package github.hellocsl.layoutmanager.gallery;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This stub lays items out as a plain LinearLayoutManager, while the library's class extends
 * RecyclerView.LayoutManager and does its own layout, so inherited LinearLayoutManager methods
 * reachable here are absent there.
 */
public class GalleryLayoutManager extends LinearLayoutManager {
    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private RecyclerView recyclerView;
    private OnItemSelectedListener listener;
    private int selected = -1;

    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    public void attach(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(this);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) notifySelected();
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private void notifySelected() {
        View view = snapHelper.findSnapView(this);
        int position = view == null ? -1 : getPosition(view);
        if (position >= 0 && position != selected) {
            selected = position;
            if (listener != null) listener.onItemSelected(recyclerView, view, position);
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (selected < 0 && getChildCount() > 0) {
            selected = 0;
            if (listener != null) listener.onItemSelected(recyclerView, findViewByPosition(0), 0);
        }
    }
}
