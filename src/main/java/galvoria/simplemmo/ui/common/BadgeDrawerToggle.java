/*
 * Replaces the drawer toggle's arrow drawable with a subclass that paints a filled circle, with
 * optional text, over the icon's top-right corner. The toggle's public setters only forward to
 * that drawable. The drawable calls invalidateSelf() after every change, so the toolbar repaints.
 * The badge starts hidden, red with white bold text, until setBadgeEnabled(true) is called; with
 * no text set it shows as a plain dot.
 */
package galvoria.simplemmo.ui.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Drawer toggle whose hamburger icon can carry a count badge in its top-right corner.
 */
public class BadgeDrawerToggle extends ActionBarDrawerToggle {

    private final BadgeDrawerArrowDrawable mBadgeDrawable;

    public BadgeDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                             int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        // Built from the toolbar's context, so the toolbar must be non-null;
        // setDrawerArrowDrawable must follow so the toggle paints this drawable instead of its
        // default one.
        mBadgeDrawable = new BadgeDrawerArrowDrawable(toolbar.getContext());
        setDrawerArrowDrawable(mBadgeDrawable);
    }

    public void setBadgeEnabled(boolean enabled) {
        mBadgeDrawable.setEnabled(enabled);
    }

    public void setBadgeText(String text) {
        mBadgeDrawable.setText(text);
    }

    public void setBadgeColor(int color) {
        mBadgeDrawable.setBackgroundColor(color);
    }

    public void setBadgeTextColor(int color) {
        mBadgeDrawable.setTextColor(color);
    }

    private static class BadgeDrawerArrowDrawable extends DrawerArrowDrawable {

        /** Badge diameter as a fraction of the icon size. */
        private static final float SIZE_FACTOR = .5f;
        /**
         * Equals 0.25: the circle's radius and its inset from the right and top edges, as
         * fractions of the bounds.
         */
        private static final float HALF_SIZE_FACTOR = SIZE_FACTOR / 2;

        private final Paint mBackgroundPaint;
        private final Paint mTextPaint;
        private final Rect mTextBounds = new Rect();
        private String mText;
        private boolean mEnabled;

        BadgeDrawerArrowDrawable(Context context) {
            super(context);
            mBackgroundPaint = new Paint();
            mBackgroundPaint.setColor(Color.RED);
            mBackgroundPaint.setAntiAlias(true);
            mBackgroundPaint.setStyle(Paint.Style.FILL);

            mTextPaint = new Paint();
            mTextPaint.setColor(Color.WHITE);
            mTextPaint.setAntiAlias(true);
            mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            // 0.25 × 1.4 = 0.35 of the intrinsic height; an intrinsic height of 24 px gives 8.4 px
            // text.
            mTextPaint.setTextSize(HALF_SIZE_FACTOR * 1.4f * getIntrinsicHeight());
        }

        @Override
        public void draw(Canvas canvas) {
            // The hamburger or arrow is painted first so the badge lies on top of it.
            super.draw(canvas);
            if (!mEnabled) {
                return;
            }
            Rect bounds = getBounds();
            // For 24×24 bounds at (0,0) the centre is (18, 6) and the radius 6, so the circle
            // touches the top and right edges.
            float x = bounds.right - HALF_SIZE_FACTOR * bounds.width();
            float y = bounds.top + HALF_SIZE_FACTOR * bounds.height();
            canvas.drawCircle(x, y, HALF_SIZE_FACTOR * bounds.width(), mBackgroundPaint);

            if (mText == null || mText.isEmpty()) {
                return;
            }
            mTextPaint.getTextBounds(mText, 0, mText.length(), mTextBounds);
            // The paint's CENTER alignment centres the text horizontally; adding half the measured
            // text height to the baseline centres it vertically on the circle.
            canvas.drawText(mText, x, y + mTextBounds.height() / 2f, mTextPaint);
        }

        void setEnabled(boolean enabled) {
            mEnabled = enabled;
            invalidateSelf();
        }

        void setText(String text) {
            mText = text;
            invalidateSelf();
        }

        void setBackgroundColor(int color) {
            mBackgroundPaint.setColor(color);
            invalidateSelf();
        }

        void setTextColor(int color) {
            mTextPaint.setColor(color);
            invalidateSelf();
        }
    }
}
