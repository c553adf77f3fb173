// Stand-in for AndroidX Navigation's AppBarConfiguration.
package androidx.navigation.ui;

public final class AppBarConfiguration {
    private int[] topLevelDestinationIds;

    public static final class Builder {
        private final AppBarConfiguration configuration = new AppBarConfiguration();

        public Builder(int... topLevelDestinationIds) {
            configuration.topLevelDestinationIds = topLevelDestinationIds;
        }

        public AppBarConfiguration build() {
            return configuration;
        }
    }
}
