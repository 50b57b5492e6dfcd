// Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator), not served by Maven Central.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

/**
 * A line along the bottom under the selected title, sliding to the next title as the pager
 * scrolls. MODE_MATCH_EDGE spans the title, MODE_EXACTLY is lineWidth wide, centred on it.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    /**
     * This stub has no MODE_WRAP_CONTENT (1), so a mode of 1 draws as match-edge, whereas the
     * library sizes the line to the title's content.
     */
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private List<Integer> mColors;
    private List<Rect> mTitleBounds;
    private int mPosition;
    private float mPositionOffset;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitleBounds == null || mTitleBounds.isEmpty()) {
            return;
        }
        int last = mTitleBounds.size() - 1;
        Rect current = mTitleBounds.get(Math.min(mPosition, last));
        Rect next = mTitleBounds.get(Math.min(mPosition + 1, last));
        float currentLeft = lineLeft(current), nextLeft = lineLeft(next);
        float currentRight = lineRight(current), nextRight = lineRight(next);
        // Both ends move linearly with the offset, while the library runs the left and right ends
        // through start and end interpolators, which are linear by default.
        float left = currentLeft + (nextLeft - currentLeft) * mPositionOffset;
        float right = currentRight + (nextRight - currentRight) * mPositionOffset;
        if (mColors != null && !mColors.isEmpty()) {
            int currentColor = mColors.get(mPosition % mColors.size());
            int nextColor = mColors.get((mPosition + 1) % mColors.size());
            mPaint.setColor((Integer) mArgbEvaluator.evaluate(mPositionOffset, currentColor, nextColor));
        }
        // The line always sits flush with the bottom, with no yOffset or xOffset as in the
        // library.
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    private float lineLeft(Rect title) {
        return mMode == MODE_EXACTLY ? title.exactCenterX() - mLineWidth / 2 : title.left;
    }

    private float lineRight(Rect title) {
        return mMode == MODE_EXACTLY ? title.exactCenterX() + mLineWidth / 2 : title.right;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    /**
     * While the pager scrolls, onPageScrolled moves the line; a page selected without scrolling
     * moves it at once.
     */
    @Override
    public void onPageSelected(int position) {
        // The library's onPageSelected does nothing, and its line moves only through
        // onPageScrolled.
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            mPosition = position;
            mPositionOffset = 0;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        mTitleBounds = titleBounds;
        invalidate();
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }
}
