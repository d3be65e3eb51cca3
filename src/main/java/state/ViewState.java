/*
 * Holds a view's visibility and enabled flags.
 */
package state;

public class ViewState {

    /**
     * Boxed, so null means visibility was never set; enabled defaults to false.
     */
    private Boolean visible;
    private boolean enabled;

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
