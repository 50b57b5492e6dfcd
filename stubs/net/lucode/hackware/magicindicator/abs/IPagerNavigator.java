// Stand-in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator), not served by Maven Central.
package net.lucode.hackware.magicindicator.abs;

/**
 * What a MagicIndicator shows: it receives the pager's page events.
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /**
     * Unlike the library's interface, this stub has no onAttachToMagicIndicator,
     * onDetachFromMagicIndicator or notifyDataSetChanged, so a navigator is never told when it is
     * attached, detached or should rebuild.
     */
    void onPageScrollStateChanged(int state);
}
