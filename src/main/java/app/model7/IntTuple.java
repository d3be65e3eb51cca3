package app.model7;

/**
 * Mutable holder for five ints that are all set together by the constructor; the fields are
 * public, so any caller can change them afterwards.
 */
public class IntTuple {
    public int first;
    public int second;
    public int third;
    public int fourth;
    public int fifth;

    public IntTuple(int first, int second, int third, int fourth, int fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
