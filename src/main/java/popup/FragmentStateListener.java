/*
 * Asks a popup fragment whether it is currently showing.
 */
package popup;

public interface FragmentStateListener {
    /**
     * 是否展示
     */
    boolean isShow();
}
