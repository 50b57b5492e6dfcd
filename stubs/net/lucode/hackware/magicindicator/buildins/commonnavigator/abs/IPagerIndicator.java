// Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator), not served by Maven Central.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * The mark under the titles of a CommonNavigator. It gets the titles' bounds after each layout
 * and follows the pager's page events.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * The library passes a list of PositionData here, not Rect.
     */
    void onPositionDataProvide(List<Rect> titleBounds);
}
