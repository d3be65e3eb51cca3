package app.codec;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import org.apache.commons.compress.utils.CountingInputStream;
import org.apache.commons.compress.utils.IOUtils;
import org.apache.commons.compress.utils.InputStreamStatistics;

/**
 * 描述：zlib 压缩流解压
 */
public class ZlibInputStream extends org.apache.commons.compress.compressors.CompressorInputStream implements InputStreamStatistics {
    /**
     * Counts raw compressed bytes so that getCompressedCount can report them.
     */
    private final CountingInputStream input;
    private final Inflater inflater;
    private final InputStream inflaterStream;
    private static final int CMF_DEFLATE = 0x78;
    private static final int PRESET_DICT_FLAG = 0x01;
    private static final int HEADER_LEVEL_FAST = 0x5E;
    private static final int HEADER_LEVEL_DEFAULT = 0x9C;
    private static final int HEADER_LEVEL_BEST = 0xDA;

    public ZlibInputStream(InputStream in) {
        // Default options expect a zlib header.
        this(in, new ZlibOptions());
    }

    public ZlibInputStream(InputStream in, ZlibOptions options) {
        // nowrap is the inverse of isZlibHeader: true means raw deflate with no header or
        // checksum.
        this.inflater = new Inflater(!options.isZlibHeader());
        this.input = new CountingInputStream(in);
        this.inflaterStream = new InflaterInputStream(this.input, this.inflater);
    }

    /**
     * Checks whether the signature starts with a zlib header: the first byte is 0x78 and
     * the second byte is one of 0x01, 0x5E, 0x9C or 0xDA.
     *
     * @param signature header bytes of the entry
     * @param length    number of bytes in the signature
     * @return true, if the signature looks like a zlib header, false otherwise
     */
    public static boolean isZlibHeader(final byte[] signature, final int length) {
        // Rejects signatures of three bytes or fewer before indexing into the array.
        if (length <= 3) {
            return false;
        }
        // 0x78 is below 128, so the signed byte compares correctly without masking.
        if (signature[0] != CMF_DEFLATE) {
            return false;
        }

        // Masking is needed because 0x9C and 0xDA are negative as signed bytes, e.g. (byte) 0x9C
        // is -100 while & 0xff gives 156.
        switch (signature[1] & 0xff) {
            case PRESET_DICT_FLAG:
            case HEADER_LEVEL_FAST:
            case HEADER_LEVEL_DEFAULT:
            case HEADER_LEVEL_BEST:
                return true;
        }

        return false;
    }

    @Override
    public int read(final byte[] buffer, final int start, final int length) throws IOException {
        // A zero-length read returns 0 at once, as the InputStream contract requires.
        if (length == 0) {
            return 0;
        }

        final int ret = this.inflaterStream.read(buffer, start, length);
        // At end of stream ret is -1, which count ignores, so no bytes are added.
        count(ret);
        return ret;
    }

    @Override
    public int read() throws IOException {
        final int ret = this.inflaterStream.read();
        // Counts one decompressed byte per successful read and nothing at end of stream.
        count(ret == -1 ? 0 : 1);
        return ret;
    }

    @Override
    public void close() throws IOException {
        try {
            this.inflaterStream.close();
        } finally {
            // InflaterInputStream does not end a supplied Inflater, so its native memory is freed
            // here even if close throws.
            this.inflater.end();
        }

    }

    @Override
    public int available() throws IOException {
        return this.inflaterStream.available();
    }

    @Override
    public long skip(long n) throws IOException {
        // n counts decompressed bytes, not compressed ones.
        return IOUtils.skip(this.inflaterStream, n);
    }

    /**
     * @return the number of compressed bytes read from the underlying stream
     */
    @Override
    public long getCompressedCount() {
        // This can run ahead of what the inflater consumed, since InflaterInputStream reads its
        // source in buffered chunks.
        return this.input.getBytesRead();
    }
}
