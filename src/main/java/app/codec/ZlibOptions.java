/*
 * Settings the zlib streams read when they build their Inflater or Deflater: whether a zlib header
 * wraps the data, and the Deflater level.
 */
package app.codec;

/**
 * 描述：zlib 解压选项
 */
public class ZlibOptions {

    /**
     * True by default; the streams pass its negation as nowrap, so false means raw deflate data
     * with no header or checksum.
     */
    private boolean zlibHeader = true;

    // Z_DEFAULT_COMPRESSION from ZLIB
    private int compressionLevel = -1;

    public int getCompressionLevel() {
        return compressionLevel;
    }

    /**
     * Zlib需要header
     */
    public void setZlibHeader(boolean zlibHeader) {
        this.zlibHeader = zlibHeader;
    }

    /**
     * 设置压缩级别
     *
     * @param compressionLevel -1到9之间
     */
    public void setCompressionLevel(int compressionLevel) {
        if (compressionLevel < -1 || compressionLevel > 9) {
            throw new IllegalArgumentException("Invalid Deflate compression level: "
                    + compressionLevel);
        }
        this.compressionLevel = compressionLevel;
    }

    public boolean isZlibHeader() {
        return this.zlibHeader;
    }
}
