/*
 * Shows a full-screen popup menu built from an '&'-separated string of labels, highlighting the
 * label equal to selectedItem. Tapping a label passes that label to the listener and dismisses the
 * popup; tapping the background passes null and dismisses. The factory methods run setup, which
 * inflates the layout, shows the popup and only then adds the items. Subclasses can replace the
 * layout, height, placement and item building through the protected hooks, and onMenuReady is
 * called last.
 */
package com.evveza.adreader.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evveza.adreader.R;

public class MenuPopup {

    protected PopupWindow popupWindow;
    protected View contentView;

    /**
     * getLayoutResId and getMenuHeight are called before the popup is shown and items are added
     * afterward, so those hooks must not rely on items existing. The layout must contain
     * popupwindow_bg and menu_group, and listener must be non-null.
     */
    private void setup(Activity activity, View anchor, String menuItems, String selectedItem, final OnMenuItemSelectedListener listener) {
        contentView = activity.getLayoutInflater().inflate(getLayoutResId(), null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, getMenuHeight(anchor), false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showAtLocation(activity, anchor);
        // For example, "Newest&Popular" yields two items, while an empty string yields one empty
        // item.
        String[] items = menuItems.split("&");
        addMenuItems(activity, items, selectedItem, listener);
        contentView.findViewById(R.id.popupwindow_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSelected(null);
                popupWindow.dismiss();
            }
        });
        onMenuReady();
    }

    public static MenuPopup showMenu(Activity activity, View anchor, String menuItems, String selectedItem, final OnMenuItemSelectedListener listener) {
        MenuPopup menuPopup = new MenuPopup();
        menuPopup.setup(activity, anchor, menuItems, selectedItem, listener);
        return menuPopup;
    }

    /**
     * A null class falls back to MenuPopup. The class needs an accessible no-arg constructor:
     * instantiation errors are printed and null is returned, while a class that is not a MenuPopup
     * throws ClassCastException.
     */
    public static MenuPopup showMenuWithClass(Class clazz, Activity activity, View anchor, String menuItems, String selectedItem, final OnMenuItemSelectedListener listener) {
        try {
            Class c = clazz == null ? MenuPopup.class : clazz;
            MenuPopup menuPopup = (MenuPopup) c.newInstance();
            menuPopup.setup(activity, anchor, menuItems, selectedItem, listener);
            return menuPopup;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void addMenuItems(Context context, String[] items, String selectedItem, final OnMenuItemSelectedListener listener) {
        for (String item : items) {
            View menuItemView = LayoutInflater.from(context).inflate(R.layout.menu_list_item, null);
            ((TextView) menuItemView.findViewById(R.id.title)).setText(item);

            // A null selectedItem matches nothing, so no item is highlighted.
            if (item.equals(selectedItem)) {
                ((TextView) menuItemView.findViewById(R.id.title)).setTextColor(0xFFE8554D);
            }
            menuItemView.findViewById(R.id.title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemSelected(item);
                    popupWindow.dismiss();
                }
            });

            // Each item is appended to menu_group in the order of the split array.
            LinearLayout group = contentView.findViewById(R.id.menu_group);
            group.addView(menuItemView);
        }
    }

    protected int getLayoutResId() {
        return R.layout.popupwindow_menu_list;
    }

    /**
     * Valid only after a factory method has run setup.
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    protected void onMenuReady() {
    }

    protected void showAtLocation(Activity activity, View anchor) {
        if (anchor == null) {
            // Without an anchor the popup goes on the activity's decor view, vertically centred;
            // with an anchor it sits at the bottom, centred horizontally in the anchor's window.
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER_VERTICAL, 0, 0);
        } else {
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * The default is full height, so the background view fills the screen and catches taps outside
     * the items.
     */
    protected int getMenuHeight(View anchor) {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public interface OnMenuItemSelectedListener {
        void onItemSelected(String item);
    }
}
