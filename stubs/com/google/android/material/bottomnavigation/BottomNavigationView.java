// Stand-in for Material's BottomNavigationView: a tab per item of its app:menu.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomNavigationView extends LinearLayout {
    private MenuItem.OnMenuItemClickListener listener;
    private int selectedItemId;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PopupMenu popup = new PopupMenu(context, this);
        popup.inflate(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "menu", 0));
        Menu menu = popup.getMenu();
        // Adds a tab for every item, while the real view throws when a menu has more than five.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView tab = new TextView(context);
            tab.setId(item.getItemId());
            tab.setText(item.getTitle());
            tab.setOnClickListener(v -> {
                if (listener == null || listener.onMenuItemClick(item))
                    select(item.getItemId());
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(menu.getItem(0).getItemId());
    }

    private void select(int itemId) {
        selectedItemId = itemId;
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setBackgroundColor(getChildAt(i).getId() == itemId ? 0xFFBBDEFB : 0xFFF5F5F5);
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    /**
     * This takes a MenuItem.OnMenuItemClickListener, whereas Material's method takes
     * NavigationBarView.OnItemSelectedListener.
     */
    public void setOnItemSelectedListener(MenuItem.OnMenuItemClickListener listener) {
        this.listener = listener;
    }
}
