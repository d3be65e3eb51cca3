package app.model;

/**
 * The count a local ad request carries: the layout (style) id of the local ad, e.g. 301 for the
 * reward banner or the screen ad's layout.
 */
public class Counter {
    public final int count;

    private Counter(Builder builder) {
        this.count = builder.count;
    }

    public int getCount() {
        return count;
    }

    public static class Builder {
        private int count;

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Counter build() {
            return new Counter(this);
        }
    }
}
