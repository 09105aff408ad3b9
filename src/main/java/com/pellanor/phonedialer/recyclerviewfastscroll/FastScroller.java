package com.pellanor.phonedialer.recyclerviewfastscroll;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Side bar for a RecyclerView. Dragging along it scrolls the list to the matching position and
 * shows a bubble with the section title of that position, when the adapter is a
 * SectionTitleProvider. Child 0 is the bubble, child 1 the handle.
 */
public class FastScroller extends LinearLayout {
    private TextView bubble;
    private View handle;
    private int bubbleSize;
    private RecyclerView recyclerView;
    private boolean dragging;

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;

        bubbleSize = (int) (56 * density);
        bubble = new TextView(context);
        bubble.setTextColor(Color.WHITE);
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        bubble.setGravity(Gravity.CENTER);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(0xFF3F51B5);
        bubble.setBackground(shape);
        bubble.setVisibility(GONE);
        addView(bubble, new LayoutParams(bubbleSize, bubbleSize));

        // The margins widen the strip that takes the touches around the thin handle.
        handle = new View(context);
        handle.setBackgroundColor(0xFF9E9E9E);
        LayoutParams handleParams = new LayoutParams((int) (6 * density), (int) (40 * density));
        handleParams.leftMargin = (int) (9 * density);
        handleParams.rightMargin = (int) (9 * density);
        addView(handle, handleParams);
    }

    /**
     * Ties the bar to the list: the handle follows the list's scrolling, and dragging the bar
     * scrolls the list.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (!dragging) {
                    int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                    if (range > 0) {
                        setHandlePosition(rv.computeVerticalScrollOffset() / (float) range);
                    }
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                float proportion = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
                setHandlePosition(proportion);
                scrollListTo(proportion);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                bubble.setVisibility(GONE);
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Scrolls to the item at this share of the list and shows its section title in the bubble.
     */
    private void scrollListTo(float proportion) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // The list has no adapter while it is empty.
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int count = adapter.getItemCount();
        int position = Math.min((int) (proportion * count), count - 1);
        recyclerView.scrollToPosition(position);
        if (adapter instanceof SectionTitleProvider) {
            bubble.setText(((SectionTitleProvider) adapter).getSectionTitle(position));
            bubble.setVisibility(VISIBLE);
        }
    }

    /**
     * Moves the handle to this share of the bar's height, with the bubble beside it.
     */
    private void setHandlePosition(float proportion) {
        float y = proportion * (getHeight() - handle.getHeight());
        handle.setY(y);
        bubble.setY(Math.max(0f, y + handle.getHeight() - bubbleSize));
    }
}
