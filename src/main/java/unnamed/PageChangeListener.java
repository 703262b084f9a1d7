/*
 * Page-change callback base where only onPageSelected must be implemented; scroll and scroll-state
 * callbacks do nothing by default.
 */
package unnamed;

public abstract class PageChangeListener {

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public abstract void onPageSelected(int position);

    public void onPageScrollStateChanged(int state) {
    }
}
