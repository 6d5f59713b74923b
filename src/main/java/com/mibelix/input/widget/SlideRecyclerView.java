/*
 * Lets a row of a vertical list be dragged sideways to reveal a menu view on its trailing side,
 * snapping it open or closed on release. On ACTION_DOWN, onInterceptTouchEvent finds the touched
 * row and measures its menu. It then claims the gesture once the motion is clearly horizontal.
 * From then on, onTouchEvent scrolls the row's content with the finger and, on release, starts a
 * Scroller animation that computeScroll plays frame by frame. The row, menu width, position and
 * sliding flag are set on ACTION_DOWN and cleared on release, and touching a different row snaps
 * the previously opened one shut.
 */
package com.mibelix.input.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SlideRecyclerView extends RecyclerView {
    private static final String TAG = "SlideRecyclerView";
    private static final int INVALID_POSITION = -1;
    private static final int INVALID_VALUE = -1;

    /**
     * Pixels per second, compared with velocities computed over a 1000 ms unit; it decides both
     * interception and the open-or-close choice on a fast release.
     */
    private static final int MIN_FLING_VELOCITY = 600;

    /**
     * Kept after the gesture ends, so an open row can still be closed when another row is touched
     * or resetSlide is called.
     */
    private ViewGroup slideItem;
    private Rect hitRect;

    private float downX;
    private float downY;
    /**
     * Updated on every drag step, so each ACTION_MOVE scrolls by the distance since the previous
     * event rather than since ACTION_DOWN.
     */
    private float lastX;

    private int touchSlop;

    private int touchPosition;
    /**
     * Width of the row's second child, or INVALID_VALUE when the row is not a ViewGroup with
     * exactly two children; INVALID_VALUE disables both dragging and settling.
     */
    private int menuWidth;

    private boolean sliding;

    private Scroller scroller;
    private VelocityTracker velocityTracker;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void addMovementToTracker(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    @Override
    public void computeScroll() {
        // Runs on each redraw while the animation lasts; invalidate requests the next frame, so
        // the row moves until the Scroller reports it is finished.
        if (scroller.computeScrollOffset()) {
            slideItem.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    /**
     * Walks children from last to first and adds the hit child's index to the first visible
     * adapter position, e.g. first visible 10 and child 2 hit gives 12; the cast means a
     * LinearLayoutManager is required.
     */
    public int pointToPosition(int x, int y) {
        int firstPosition = ((LinearLayoutManager)getLayoutManager()).findFirstVisibleItemPosition();
        Rect frame = hitRect;
        if (frame == null) {
            hitRect = new Rect();
            frame = hitRect;
        }

        final int count = getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    return firstPosition + i;
                }
            }
        }
        return INVALID_POSITION;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        int x = (int) ev.getX();
        int y = (int) ev.getY();
        addMovementToTracker(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:{
                // A new touch freezes a settling row where it is, so the next drag starts from its
                // current offset.
                if(!scroller.isFinished()){
                    scroller.abortAnimation();
                }

                lastX = downX = x;
                downY = y;
                sliding = false;

                touchPosition = pointToPosition(x, y);
                if(touchPosition != RecyclerView.NO_POSITION) {
                    View oldItem = slideItem;
                    // Turns the adapter position back into a child index; this undoes the addition
                    // made in pointToPosition.
                    View touchedChild = getChildAt(touchPosition - ((LinearLayoutManager)getLayoutManager()).findFirstVisibleItemPosition());
                    slideItem = touchedChild instanceof ViewGroup ? (ViewGroup) touchedChild : null;
                    // Only one row stays open: the previously dragged row is snapped closed when a
                    // different row is touched.
                    if(oldItem != null && slideItem != oldItem) {
                        if(oldItem.getScrollX() != 0) {
                            oldItem.scrollTo(0, 0);
                        }
                    }
                    // For example, a 200 px wide menu lets the row scroll between 0 and 200.
                    if(slideItem != null && slideItem.getChildCount() == 2) {
                        menuWidth = slideItem.getChildAt(1).getWidth();
                    }else {
                        menuWidth = INVALID_VALUE;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:{
                recycleVelocityTracker();
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                velocityTracker.computeCurrentVelocity(1000);
                float xUpVelocity = velocityTracker.getXVelocity();
                float yUpVelocity = velocityTracker.getYVelocity();

                // The gesture is claimed on a horizontal fling over 600 px/s that beats the
                // vertical speed, or on horizontal travel of at least the touch slop that exceeds
                // vertical travel; returning true sends the rest of the gesture to onTouchEvent.
                if(Math.abs(xUpVelocity) > MIN_FLING_VELOCITY && Math.abs(xUpVelocity) > Math.abs(yUpVelocity)){
                    sliding = true;
                    return true;
                }else if((Math.abs(x - downX) >= touchSlop) && (Math.abs(x - downX) > Math.abs(y - downY))) {
                    sliding = true;
                    return true;
                }
                break;
            }
        }

        // Otherwise RecyclerView keeps its own handling, such as vertical scrolling.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (sliding && touchPosition != INVALID_POSITION) {
            float curX = e.getX();
            addMovementToTracker(e);
            switch (e.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    if(menuWidth != INVALID_VALUE) {
                        int scrollX = slideItem.getScrollX();
                        velocityTracker.computeCurrentVelocity(1000);
                        // Negative X velocity means the finger moves left, which opens the menu;
                        // the duration in ms equals the pixels left to travel, e.g. width 200 from
                        // scrollX 80 animates 120 px in 120 ms.
                        if(velocityTracker.getXVelocity() < -MIN_FLING_VELOCITY) {
                            scroller.startScroll(scrollX, 0, menuWidth - scrollX, 0, Math.abs(menuWidth - scrollX));
                        }else if(velocityTracker.getXVelocity() >= MIN_FLING_VELOCITY){
                            scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                        }else {
                            // On a slow release the halfway point decides: with width 200, scrollX
                            // 100 opens and 99 closes.
                            if (scrollX >= (menuWidth / 2)) {
                                scroller.startScroll(scrollX, 0, menuWidth - scrollX, 0, Math.abs(menuWidth - scrollX));
                            }else {
                                scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                            }
                        }
                        invalidate();
                    }
                    // State is cleared here so that the next ACTION_DOWN has to find and measure a
                    // row again.
                    menuWidth = INVALID_VALUE;
                    sliding = false;
                    touchPosition = INVALID_POSITION;
                    recycleVelocityTracker();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if(menuWidth != INVALID_VALUE) {
                        // dx is positive when the finger moves left, raising scrollX toward the
                        // menu; a step that would land outside (0, menuWidth] is dropped whole
                        // rather than clamped, while lastX still advances.
                        float dx = lastX - curX;
                        if(slideItem.getScrollX() + dx <= menuWidth && slideItem.getScrollX() + dx > 0) {
                            slideItem.scrollBy((int) dx, 0);
                        }
                        lastX = curX;
                    }
                    break;
                }
            }
            return true;
        }
        // When no slide is in progress, any open row snaps shut before normal list handling.
        resetSlide();

        recycleVelocityTracker();

        return super.onTouchEvent(e);
    }

    /**
     * Closes instantly without animation, unlike the Scroller-driven close on release.
     */
    public void resetSlide() {
        if(slideItem != null) {
            if(slideItem.getScrollX() != 0) {
                slideItem.scrollTo(0, 0);
            }
        }
    }
}
