// Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator), not served by Maven Central.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * One title of a CommonNavigator; the navigator tells it when its page is selected or left.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    /**
     * The library's interface also has onEnter and onLeave, which report scroll progress; this
     * stub has neither, so titles change only on selection.
     */
    void onDeselected(int index, int totalCount);
}
