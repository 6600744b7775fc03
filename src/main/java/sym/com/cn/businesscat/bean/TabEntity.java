/*
 * Adapts a title and two icon ints to the CustomTabEntity interface of the FlycoTabLayout library,
 * which reads them back through the three overrides; all three values are fixed at construction.
 */
package sym.com.cn.businesscat.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    private String title;
    /**
     * Returned for the selected state, while unSelectedIcon is returned for the other; swapping
     * the constructor arguments swaps the two.
     */
    private int selectedIcon;
    private int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
