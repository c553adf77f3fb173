// Stand-in for AndroidX Navigation's Navigation.
package androidx.navigation;

import android.app.Activity;
import android.view.View;

public final class Navigation {
    public static NavController findNavController(Activity activity, int viewId) {
        View host = activity.findViewById(viewId);
        // Creates a controller on the first lookup, where the real one throws.
        if (host.getTag() == null)
            host.setTag(new NavController());
        return (NavController) host.getTag();
    }
}
