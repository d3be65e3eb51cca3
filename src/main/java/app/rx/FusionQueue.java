package app.rx;

/**
 * A queue which can negotiate a fusion mode.
 * @param <T> the element type
 */
public interface FusionQueue<T> extends BaseQueue<T> {

    /**
     * The modes are bit values: mode 3 (0b11) combines modes 1 and 2, and mode 4 (0b100) is a
     * separate bit.
     */
    int FUSION_NONE = 0b00;
    int FUSION_MODE_1 = 0b01;
    int FUSION_MODE_2 = 0b10;
    int FUSION_MODE_3 = 0b11;
    int FUSION_MODE_4 = 0b100;
    /**
     * Requests a fusion mode.
     * @param requestedFusion the requested fusion mode
     * @return the resulting fusion mode
     */
    int requestFusion(int requestedFusion);
}
