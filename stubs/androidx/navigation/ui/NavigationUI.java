// Stand-in for AndroidX Navigation's NavigationUI.
package androidx.navigation.ui;

import androidx.navigation.NavController;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class NavigationUI {
    public static void setupWithNavController(BottomNavigationView navView, NavController navController) {
        // Unlike the real one, selection is never synced back from destination changes.
        navView.setOnItemSelectedListener(item -> {
            navController.navigate(item.getItemId());
            return true;
        });
    }
}
