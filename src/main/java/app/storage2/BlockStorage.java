/*
 * Contract for reading bytes or decoded strings at offsets, and for writing bytes.
 */
package app.storage2;

public interface BlockStorage {

    byte[] readBytes(long offset, long size);
    String readString(long offset, long size, String charset);
    void writeBytes(long offset, byte[] data);
}
