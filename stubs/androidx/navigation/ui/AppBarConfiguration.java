// Stand-in for AndroidX Navigation's AppBarConfiguration; nothing reads its ids.
package androidx.navigation.ui;

public final class AppBarConfiguration {
    public static final class Builder {
        public Builder(int... topLevelDestinationIds) {
        }

        public AppBarConfiguration build() {
            return new AppBarConfiguration();
        }
    }
}
