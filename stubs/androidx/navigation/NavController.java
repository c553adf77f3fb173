// Stand-in for AndroidX Navigation's NavController.
package androidx.navigation;

public class NavController {
    private int currentDestinationId;

    /**
     * Only stores the id; the real one navigates through its graph, throwing on unknown ids.
     */
    public void navigate(int resId) {
        currentDestinationId = resId;
    }

    public int getCurrentDestinationId() {
        return currentDestinationId;
    }
}
