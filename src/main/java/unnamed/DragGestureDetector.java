/*
 * Follows one active pointer through a touch stream and turns its motion into drag and fling
 * callbacks on the listener. On down it records the start point and opens a VelocityTracker. On
 * move it reports deltas once the touch slop is passed, and on up it may report a fling before it
 * recycles the tracker. lastTouchX and lastTouchY, activePointerId and activePointerIndex carry
 * state from one event to the next. activePointerIndex is refreshed at the end of every call,
 * ready for the next event.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public final class DragGestureDetector {
    public final float touchSlop;
    public VelocityTracker velocityTracker;
    public float lastTouchX;
    public float lastTouchY;
    public final com.github.chrisbanes.photoview.OnGestureListener listener;
    public boolean isDragging;
    /**
     * -1 means no pointer is being followed; the end of onTouchEvent then looks up pointer id 0
     * instead.
     */
    public int activePointerId = -1;
    public int activePointerIndex = 0;
    public final float minimumVelocity;
    public final ScaleGestureDetector scaleDetector;

    public DragGestureDetector(Context context, com.github.chrisbanes.photoview.OnGestureListener gestureListener) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        this.minimumVelocity = (float) viewConfiguration.getScaledMinimumFlingVelocity();
        this.touchSlop = (float) viewConfiguration.getScaledTouchSlop();
        this.listener = gestureListener;
        this.scaleDetector = new ScaleGestureDetector(context, new GestureListenerAdapter(0, this));
    }

    public final void onTouchEvent(MotionEvent motionEvent) {
        // The low byte is the action code without the pointer index: 0 is down, 1 up, 2 move, 3
        // cancel, and 6 a secondary pointer going up.
        int action = motionEvent.getAction() & 255;
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action != 3) {
                        if (action == 6) {
                            // A pointer went up; if it was the active one, follow another pointer.
                            int pointerIndex = (motionEvent.getAction() & 65280) >> 8;
                            if (motionEvent.getPointerId(pointerIndex) == this.activePointerId) {
                                int newPointerIndex;
                                if (pointerIndex == 0) {
                                    newPointerIndex = 1;
                                } else {
                                    newPointerIndex = 0;
                                }
                                this.activePointerId = motionEvent.getPointerId(newPointerIndex);
                                // Moving the last point to the new pointer's position makes the
                                // next move delta start there, instead of jumping by the gap
                                // between the two fingers.
                                this.lastTouchX = motionEvent.getX(newPointerIndex);
                                this.lastTouchY = motionEvent.getY(newPointerIndex);
                            }
                        }
                    } else {
                        this.activePointerId = -1;
                        VelocityTracker velocityTracker = this.velocityTracker;
                        if (velocityTracker != null) {
                            velocityTracker.recycle();
                            this.velocityTracker = null;
                        }
                    }
                } else {
                    float x;
                    try {
                        // findPointerIndex may have returned -1 or an index this event lacks; getX
                        // then throws, and the event's first pointer is used instead.
                        x = motionEvent.getX(this.activePointerIndex);
                    } catch (Exception e) {
                        x = motionEvent.getX();
                    }
                    float y;
                    try {
                        y = motionEvent.getY(this.activePointerIndex);
                    } catch (Exception e) {
                        y = motionEvent.getY();
                    }
                    float dx = x - this.lastTouchX;
                    float dy = y - this.lastTouchY;
                    if (!this.isDragging) {
                        // Dragging starts once the straight-line distance from the last point
                        // reaches the slop. With a slop of 8, dx 6 and dy 8 give a distance of 10,
                        // so dragging begins. Until then the last point is not updated, so small
                        // moves add up toward the slop.
                        this.isDragging = Math.sqrt((double) ((dy * dy) + (dx * dx))) >= ((double) this.touchSlop);
                    }
                    if (this.isDragging) {
                        this.listener.onDrag(dx, dy);
                        this.lastTouchX = x;
                        this.lastTouchY = y;
                        VelocityTracker velocityTracker2 = this.velocityTracker;
                        if (velocityTracker2 != null) {
                            // Besides the down and up events, the tracker only receives moves made
                            // while dragging.
                            velocityTracker2.addMovement(motionEvent);
                        }
                    }
                }
            } else {
                this.activePointerId = -1;
                if (this.isDragging && this.velocityTracker != null) {
                    float x;
                    try {
                        x = motionEvent.getX(this.activePointerIndex);
                    } catch (Exception e) {
                        x = motionEvent.getX();
                    }
                    this.lastTouchX = x;
                    float y;
                    try {
                        y = motionEvent.getY(this.activePointerIndex);
                    } catch (Exception e) {
                        y = motionEvent.getY();
                    }
                    this.lastTouchY = y;
                    this.velocityTracker.addMovement(motionEvent);
                    // 1000 gives velocities in pixels per second, the same unit as the scaled
                    // minimum fling velocity.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float xVelocity = this.velocityTracker.getXVelocity();
                    float yVelocity = this.velocityTracker.getYVelocity();
                    // A fling fires when the faster axis reaches the minimum; both velocities are
                    // negated before they are passed to onFling.
                    if (Math.max(Math.abs(xVelocity), Math.abs(yVelocity)) >= this.minimumVelocity) {
                        this.listener.onFling(
                            this.lastTouchX,
                            this.lastTouchY,
                            -xVelocity,
                            -yVelocity
                        );
                    }
                }
                // The tracker is released on every up, whether or not a fling was sent, and then
                // nulled so later events never touch a recycled tracker.
                VelocityTracker velocityTracker3 = this.velocityTracker;
                if (velocityTracker3 != null) {
                    velocityTracker3.recycle();
                    this.velocityTracker = null;
                }
            }
        } else {
            this.activePointerId = motionEvent.getPointerId(0);
            VelocityTracker obtain = VelocityTracker.obtain();
            this.velocityTracker = obtain;
            if (obtain != null) {
                obtain.addMovement(motionEvent);
            }
            float x;
            try {
                x = motionEvent.getX(this.activePointerIndex);
            } catch (Exception e) {
                x = motionEvent.getX();
            }
            this.lastTouchX = x;
            float y;
            try {
                y = motionEvent.getY(this.activePointerIndex);
            } catch (Exception e) {
                y = motionEvent.getY();
            }
            this.lastTouchY = y;
            // Every new gesture must pass the touch slop again before onDrag fires.
            this.isDragging = false;
        }
        int pointerId = this.activePointerId;
        int pointerToFind;
        if (pointerId != -1) {
            pointerToFind = pointerId;
        } else {
            pointerToFind = 0;
        }
        // findPointerIndex gives -1 when the id is not in this event; the getX and getY fallbacks
        // cover that case on the next call.
        this.activePointerIndex = motionEvent.findPointerIndex(pointerToFind);
    }
}
