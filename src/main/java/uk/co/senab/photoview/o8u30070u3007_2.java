/*
 * Handles double taps and confirmed single taps for one holder kept in a field. A double tap picks
 * the next target scale (medium, then maximum, then back to minimum) and passes it with the tap
 * point to the holder. A single tap inside the display rect goes to the photo-tap listener as
 * fractions of the rect; otherwise the view-tap listener gets raw coordinates.
 */
package uk.co.senab.photoview;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public   class  o8u30070u3007_2 implements GestureDetector.OnDoubleTapListener {
    /**
     * Set through Oo0; both tap handlers return false while it is null.
     */
    private Oo0u30078_2 oOO08O〇8;
    public o8u30070u3007_2(Oo0u30078_2 zoomableView) {
        Oo0(zoomableView);
    }
    public void Oo0(Oo0u30078_2 zoomableView) {
        oOO08O〇8 = zoomableView;
    }
    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        if (oOO08O〇8 == null) {
            return false;
        }
        try {
            float scale = oOO08O〇8.getScale();

            float x = motionEvent.getX();
            float y = motionEvent.getY();

            // With medium 1.75, maximum 3 and scale 2, the second branch picks 3; at scale 3 or
            // more the minimum is chosen.
            if (scale < oOO08O〇8.getMediumScale()) {
                oOO08O〇8.Oo(oOO08O〇8.getMediumScale(), x, y, true);
            } else if (scale >= oOO08O〇8.getMediumScale() && scale < oOO08O〇8.getMaximumScale()) {
                oOO08O〇8.Oo(oOO08O〇8.getMaximumScale(), x, y, true);
            } else {
                oOO08O〇8.Oo(oOO08O〇8.getMinimumScale(), x, y, true);
            }

        } catch (ArrayIndexOutOfBoundsException e) {
        }

        // The double tap counts as handled even when an ArrayIndexOutOfBoundsException was
        // swallowed above.
        return true;
    }


    @Override
    public boolean onDoubleTapEvent(MotionEvent ev) {
        return false;
    }


    @Override
    public boolean onSingleTapConfirmed(MotionEvent ev) {
        if (null == oOO08O〇8) {
            return false;
        }

        ImageView imageView = oOO08O〇8.o〇0();

        if (null != oOO08O〇8.getOnPhotoTapListener()) {
            final RectF displayRect = oOO08O〇8.getDisplayRect();

            if (null != displayRect) {
                final float x = ev.getX(), y = ev.getY();

                // Check to see if the user tapped on the photo
                if (displayRect.contains(x, y)) {
                    // Rect left 100, width 400 and tap x 300 give 0.5; results run from 0 up to 1.
                    float xResult = (x - displayRect.left)
                            / displayRect.width();
                    float yResult = (y - displayRect.top)
                            / displayRect.height();
                    oOO08O〇8.getOnPhotoTapListener().Oo0(imageView, xResult,
                            yResult);
                    return true;
                }
            }
        }
        if (null != oOO08O〇8.getOnViewTapListener()) {
            oOO08O〇8.getOnViewTapListener().Oo0(imageView, ev.getX(), ev.getY());
        }

        return false;
    }
}
