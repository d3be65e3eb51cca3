package options;

/**
 * Holds an enabled flag and a limit, both filled in by the fluent Builder.
 */
public class Options {
    public boolean enabled;
    public int limit;

    public static class Builder {

        public boolean enabled;
        public int limit;

        public Builder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Copies the builder's current values; fields never set stay false and 0.
         */
        public Options build() {
            Options options = new Options();
            options.limit = limit;
            options.enabled = enabled;
            return options;
        }

        public Builder limit(int i) {
            this.limit = i;
            return this;
        }
    }
}
