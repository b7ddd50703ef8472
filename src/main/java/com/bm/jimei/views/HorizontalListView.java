/*
 * Lays every adapter item out in one row, left to right, and moves the row by changing its scroll
 * offset. setAdapter registers the observer, and any data change requests a new layout. onMeasure
 * then rebuilds the children from the adapter, and onLayout places them and sets maxScrollX, which
 * clamp uses to keep drags, flings and computeScroll between 0 and that value. Touches first pass
 * through onInterceptTouchEvent, which feeds the GestureDetector and takes over the gesture once
 * onScroll sets scrolling.
 */
package com.bm.jimei.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 横向列表: every adapter item is laid out left to right, the row scrolls and flings
 * horizontally, and a tap on an item goes to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	private Scroller scroller;
	private GestureDetector gesture;
	/**
	 * Largest scroll offset, set in onLayout; it is 0 when all items fit in the view.
	 */
	private int maxScrollX;
	/**
	 * Set by onScroll and cleared on each ACTION_DOWN; while it is true, onInterceptTouchEvent
	 * takes events away from the children.
	 */
	private boolean scrolling;

	/**
	 * Both callbacks only request a layout, because onMeasure asks the adapter again for every
	 * item.
	 */
	private DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			requestLayout();
			invalidate();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		gesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A new touch stops any running fling, so the row freezes under the finger.
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				scrolling = true;
				// distanceX is the last x minus the current x, so a leftward drag raises the
				// offset; for example scrollX 100 with distance 30 becomes 130, then clamped.
				scrollTo(clamp(getScrollX() + (int) distanceX), 0);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Velocity is negated because the offset grows as content moves left; invalidate
				// starts the computeScroll frames.
				scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, maxScrollX, 0, 0);
				invalidate();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Turns the view x into content x, where the children sit; for example a tap at 50
				// with scroll 200 hits a child spanning 200 to 300. The child index matches the
				// adapter position because onMeasure puts item i at index i.
				int x = (int) e.getX() + getScrollX();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (x >= child.getLeft() && x < child.getRight()) {
						performItemClick(child, i, adapter.getItemId(i));
						break;
					}
				}
				return true;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Stops the old adapter from triggering layouts on this view.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		// Clears the old adapter's children so they are not passed to the new adapter as
		// convertView.
		removeAllViewsInLayout();
		scrollTo(0, 0);
		requestLayout();
	}

	/**
	 * This list keeps no selection.
	 */
	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/**
	 * Gets one child per item from the adapter, handing back the old child at that index for
	 * reuse, and measures them: the row is as high as its highest child.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With no adapter the count is 0, and the while loop below removes every child.
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			// The child at the same index is offered for reuse; a different returned view replaces
			// it.
			View old = i < getChildCount() ? getChildAt(i) : null;
			View child = adapter.getView(i, old, this);
			if (child != old) {
				if (old != null) {
					removeViewInLayout(old);
				}
				LayoutParams lp = child.getLayoutParams();
				if (lp == null) {
					lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				}
				addViewInLayout(child, i, lp, true);
			}
		}
		// Drops children left over when the item count shrank.
		while (getChildCount() > count) {
			removeViewInLayout(getChildAt(getChildCount() - 1));
		}

		int width = 0;
		int height = 0;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			LayoutParams lp = child.getLayoutParams();
			// A fixed width is used exactly; otherwise the width is unspecified, so the child
			// takes its natural width. The height follows the parent's spec minus vertical
			// padding.
			int childWidthSpec = lp.width >= 0
					? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			int childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
					getPaddingTop() + getPaddingBottom(), lp.height);
			child.measure(childWidthSpec, childHeightSpec);
			width += child.getMeasuredWidth();
			height = Math.max(height, child.getMeasuredHeight());
		}
		// resolveSize caps the content size to the spec; for example children totalling 360 plus
		// padding 20 give 380, limited to 300 under AT_MOST 300.
		setMeasuredDimension(
				resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = getPaddingLeft();
		int top = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			left += child.getMeasuredWidth();
		}
		// Continuing that example: 370 + 10 − 300 = 80.
		maxScrollX = Math.max(0, left + getPaddingRight() - (r - l));
		// Re-clamps so that shrunken data doesn't leave the row scrolled past its end.
		scrollTo(clamp(getScrollX()), 0);
	}

	private int clamp(int x) {
		return Math.max(0, Math.min(x, maxScrollX));
	}

	@Override
	public void computeScroll() {
		// While the fling runs, each frame moves the row and posts the next frame.
		if (scroller.computeScrollOffset()) {
			scrollTo(clamp(scroller.getCurrX()), 0);
			postInvalidate();
		}
	}

	/**
	 * Sees every touch first; once the finger drags, the row takes the gesture from its child.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Each new gesture starts untaken, so a tap still reaches the child.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			scrolling = false;
		}
		gesture.onTouchEvent(ev);
		// Once this is true, the rest of the gesture comes to onTouchEvent.
		return scrolling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// ACTION_DOWN has already gone to the detector in onInterceptTouchEvent.
		if (ev.getAction() != MotionEvent.ACTION_DOWN) {
			gesture.onTouchEvent(ev);
		}
		return true;
	}
}
