package unnamed;

import com.ashokvarma.bottomnavigation.BottomNavigationItem;

public class TabItem extends BottomNavigationItem {

    public TabItem(int iconRes, String title) {
        super(iconRes, title);
    }
}
