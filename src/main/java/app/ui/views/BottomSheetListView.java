/*
 * Hosts a RecyclerView inside a NestedScrollView and drives this view's own BottomSheetBehavior.
 * Setting an adapter or changing the minimal-visibility flag posts updatePeekHeight. That method
 * sums measured row heights into a peek height and a half-expanded ratio, then reveals the view.
 * The inner adapter installs its own layout manager and divider, picks a view per item type, and
 * sends row taps and row-button taps to one shared ItemClickListener. The view starts invisible,
 * and its layout parameters must carry a BottomSheetBehavior, or BottomSheetBehavior.from throws.
 */
package app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.cybedex.common.model.BottomSheetItem;
import com.cybedex.common.view.BottomSheetHandleView;
import com.cybedex.driver2.R;

import app.adapter.BaseViewHolder;
import decoration.ListDivider;

import java.util.List;

/**
 * 底部工作表列表视图。
 */
public class BottomSheetListView extends ConstraintLayout {
    //<editor-fold desc="variables">
    /**
     * recycler视图。
     */
    public RecyclerView recyclerView;

    /**
     * 环绕和滚动回收站视图的滚动视图。
     */
    public NestedScrollView scrollView;

    /**
     * 底部工作面父布局。
     */
    public ConstraintLayout bottomSheetLayout;

    /**
     * 底部工作表recyclerview项目的适配器。
     */
    public BottomSheetAdapter adapter;

    /**
     * 当工作面peek条高度发生变化时使用的回调。
     */
    public PeekHeightCallback peekBarHeightCallback = null;

    /**
     * 为真时，计算高度只计入前两项。
     */
    public boolean minimallyVisible = false;

    /**
     * 项目点击侦听器。
     */
    public ItemClickListener onClickListener = null;
    //</editor-fold>

    //<editor-fold desc="getters & setters">
    /**
     * @return 底部表单适配器。
     */
    public BottomSheetAdapter getAdapter() {
        return adapter;
    }

    /**
     * @return 底部表父布局。
     */
    public ConstraintLayout getBottomSheetLayout() {
        return bottomSheetLayout;
    }

    /**
     * @return 项目点击侦听器。
     */
    public ItemClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * @return 回收视图
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * @return 峰高改变回调。
     */
    public PeekHeightCallback getPeekBarHeightCallback()
    {
        return peekBarHeightCallback;
    }

    /**
     * @param size 新高度。
     */
    public void setAdditionalPeekHeight(int size) {}

    /**
     * 设置新适配器。
     * @param adapter 新适配器。
     */
    public void setAdapter(BottomSheetAdapter adapter)
    {
        this.adapter = adapter;
        // The recompute is posted, so it runs after the new adapter's rows have had a chance to be
        // laid out and measured.
        updatePeekHeight();
    }

    /**
     * @param text 视图中的子级。
     * @return 高度。
     */
    public int getChildHeight(View text)
    {
        // This returns 0, so rows from the third one on add nothing to the half-expanded content
        // height.
        return 0;
    }

    /**
     * @param text 滚动边框中的子级。
     * @return 高度。
     */
    public int getChildPeekHeight(View text)
    {
        // This returns 0, so rows from the third one on add nothing to the peek height.
        return 0;
    }

    /**
     * 滚动到顶部，设置是否只计入前两项，并重新计算高度。
     * @param minimallyVisible 值。
     */
    public void setMinimallyVisible(boolean minimallyVisible)
    {
        // Scrolling is skipped when there is no adapter or no items, so an empty list is left
        // alone.
        if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
            recyclerView.scrollToPosition(0);
        }
        if (scrollView != null){
            // The outer scroll view is reset as well, because the list sits inside it and both can
            // hold an offset.
            scrollView.fullScroll(NestedScrollView.FOCUS_UP);
        }
        this.minimallyVisible = minimallyVisible;
        // The flag is read when the posted computation runs, not now, so only the last value set
        // before it runs counts.
        updatePeekHeight();
    }

    /**
     * @param listener 项目点击侦听器。
     */
    public void setOnClickListener(ItemClickListener listener) {
        onClickListener = listener;
    }

    /**
     * @param peekHeightCallback 峰高改变回调。
     */
    public void setPeekBarHeightCallback(PeekHeightCallback peekHeightCallback)
    {
        peekBarHeightCallback = peekHeightCallback;
    }
    //</editor-fold>

    //<editor-fold desc="constructors">
    public BottomSheetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The child views are inflated here, so recyclerView and scrollView are set before any
        // setter can use them.
        initViews();
    }
    //</editor-fold>

    //<editor-fold desc="initialization">
    /**
     * 初始化视图。
     */
    public void initViews() {
        inflate(getContext(), R.layout.bottom_sheet, this);
        recyclerView = findViewById(R.id.list_container);
        scrollView = findViewById(R.id.scroll_view);
        // The sheet behavior is looked up on this view itself, which is why its layout parameters
        // must hold a BottomSheetBehavior.
        bottomSheetLayout = this;
        // The view stays hidden until updatePeekHeight applies a non-zero peek height.
        setVisibility(View.INVISIBLE);
    }
    //</editor-fold>

    //<editor-fold desc="event handling">
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
    //</editor-fold>

    //<editor-fold desc="utilities">
    /**
     * 根据列表项的高度计算并设置底部工作表的窥视高度。
     */
    public void updatePeekHeight() {
        final var l = this;
        // Posting defers the work until after the current layout pass, when item views have
        // measured heights.
        l.post(new Runnable() {
            @Override
            public void run() {
                // With no adapter or no items, nothing changes, and a sheet that was never shown
                // stays invisible.
                if (getAdapter() == null || getAdapter().getItemCount() == 0) {return;}

                final var sheet = BottomSheetBehavior.from(bottomSheetLayout);
                int peekHeight = 0; // Counted sheet items.
                // This elevation dimension is added to the peek height and to the content height
                // used for the ratio.
                int padding = getContext().getResources().getDimensionPixelSize(R.dimen.bottom_sheet_elevation);
                int peekHeightActual = 0;
                int childCount = getAdapter().getItemCount();
                for (int i = 0; i < childCount; i++) {
                    // findViewByPosition returns null for rows that are not laid out, so
                    // off-screen rows are skipped rather than counted.
                    final var child = getAdapter().getItemView(i);
                    if (child == null) {continue;}
                    // The first two rows always count at their full measured height, whatever
                    // minimallyVisible is.
                    if (i < 2) {
                        peekHeight += child.getMeasuredHeight();
                        peekHeightActual += child.getMeasuredHeight();
                    } else if (!minimallyVisible){
                        peekHeight += getChildPeekHeight(child);
                        peekHeightActual += getChildHeight(child);
                    }
                }
                // Fit-to-contents is set before the zero check, so it is applied even when no
                // height is found.
                sheet.setFitToContents(true);
                // If no row has been measured yet, the peek height, the callback and the
                // visibility are all left unchanged.
                if (peekHeight == 0) {return;}
                if (peekHeightActual > 0) {
                    final var parent = (View)getParent();
                    if (parent != null) {
                        int parentHeight = parent.getMeasuredHeight();
                        if (parentHeight > 0) {
                            float totalPeekHeightWithMaxLimPadding = (peekHeightActual + padding);
                            // Content of 300 plus padding 20 in a parent of 1600 gives 0.2. A
                            // ratio of 1 or above, or a parent not yet measured, is skipped.
                            float ratio = totalPeekHeightWithMaxLimPadding / parentHeight;
                            if (ratio >= 0.0f && ratio < 1.f) {
                                sheet.setHalfExpandedRatio(ratio);
                            }
                        }
                    }
                }
                // Two rows of 120 and 96 px with a padding of 16 give a peek of 232. The callback
                // below receives 216, without the padding.
                sheet.setPeekHeight(peekHeight + padding);
                if (getPeekBarHeightCallback() != null) {
                    getPeekBarHeightCallback().onPeekHeightChanged(peekHeight);
                }
                // The view is revealed only here, after a non-zero peek height has been applied.
                setVisibility(VISIBLE);
            }
        });
    }

    /**
     * 项适配器用于填充底部视图列表。
     */
    public class BottomSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        //<editor-fold desc="variables">
        /**
         * 要显示的项目。
         */
        public List<BottomSheetItem> items;

        /**
         * 此适配器绑定到的recycler视图。
         */
        public final RecyclerView recycler;
        //</editor-fold>

        //<editor-fold desc="inner classes">
        /**
         * 给定视图的视图持有者。
         */
        public class BottomSheetViewHolder extends BaseViewHolder {
            //<editor-fold desc="constructor">
            public BottomSheetViewHolder(View itemView, int type) {
                super(itemView);
                // Every row is given full width and content height, whichever view
                // onCreateViewHolder made.
                itemView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                // 8：拖动柄项。
                if (type == 8){
                    // Rows of type 8 are drag-handle rows and are marked not selectable.
                    selectable = false;
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final var a = BottomSheetAdapter.this;
                        final var s = BottomSheetListView.this;
                        // The listener is read at click time, so a later setOnClickListener
                        // affects existing holders.
                        final var l = s.onClickListener;
                        // NO_POSITION shows up when the holder's item was removed or is not yet
                        // laid out; taps in that state are dropped.
                        if (l != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                            // The item is looked up at the position the row has at tap time, not
                            // at bind time.
                            final var i = a.items.get(getAdapterPosition());
                            l.onItemClick(i.type, i.data);
                        }
                    }
                });
                if (itemView instanceof BottomSheetItemView) {
                    ((BottomSheetItemView)itemView).setOnButtonClickListener(new BottomSheetItem.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(int id, Object tag) {
                            final var s = BottomSheetListView.this;
                            final var l = s.onClickListener;
                            if (l != null) {
                                l.onItemClick(id, tag);
                            }
                        }
                    });
                }
            }
            //</editor-fold>
        }
        //</editor-fold>

        //<editor-fold desc="accessors">
        /**
         * @param i 指数。
         * @return 视图。
         */
        public View getItemView(int i)
        {
            // Returns null when there is no layout manager, or when the row at that position is
            // not currently laid out.
            return recycler.getLayoutManager() != null
                    ? recycler.getLayoutManager().findViewByPosition(i)
                    : null;
        }
        //</editor-fold>

        //<editor-fold desc="constructor">
        public BottomSheetAdapter(List<BottomSheetItem> items, RecyclerView recycler) {
            // The list is stored as given, not copied, so changes to it need the usual notify
            // calls.
            this.items = items;
            this.recycler = recycler;
            // Constructing the adapter attaches it to the recycler, with a vertical
            // LinearLayoutManager and a divider. Handing it to setAdapter is still needed for the
            // peek height to be computed.
            recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
            recycler.addItemDecoration(new ListDivider(recycler.getContext(), R.color.colorButtonDisabled));
            recycler.setAdapter(this);
        }
        //</editor-fold>

        //<editor-fold desc="overrides">
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public BottomSheetViewHolder onCreateViewHolder(ViewGroup parent, int index) {
            // The second argument is the view type, which getItemViewType takes from the item's
            // type. Type 8 gets a handle view and every other type gets a plain View.
            View v = index == 8
                    ? new BottomSheetHandleView(parent.getContext())
                    : null;
            if (v == null) {
                v = new View(parent.getContext());
            }
            return new BottomSheetViewHolder(v, index);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so ids shift when items are inserted or removed.
            return position;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast matches onCreateViewHolder, which creates a handle view for type 8. Other
            // types have nothing to bind.
            if (items.get(position).type == 8) {
                BottomSheetHandleView handle = (BottomSheetHandleView)holder.itemView;
                handle.setTabHandleVisibility(true);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The item type doubles as the view type, so holders are only recycled between rows of
            // the same type.
            return items.get(position).type;
        }
        //</editor-fold>
    }
    //</editor-fold>

    /**
     * 接口，通知父级工作表 高度更改。
     */
    public interface PeekHeightCallback {
        /**
         * 新峰高。
         * @param height 高度。
         */
        void onPeekHeightChanged(int height);
    }

    /**
     * 项点侦听器。
     */
    public interface ItemClickListener {
        /**
         * A row's type and data when the row is tapped, or a row button's id and tag.
         */
        void onItemClick(int type, Object data);
    }
}
