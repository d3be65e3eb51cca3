/*
 * Compresses the bytes written to it into zlib or raw deflate data by passing each call to a
 * DeflaterOutputStream built on a Deflater configured from ZlibOptions. close ends the Deflater
 * even if closing the wrapped stream throws. finishCompression writes the remaining compressed
 * data but leaves the target stream open.
 */
package app.codec;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * 描述：zlib 压缩流
 */
public class ZlibOutputStream extends org.apache.commons.compress.compressors.CompressorOutputStream {

    private final DeflaterOutputStream out;

    private final Deflater deflater;

    public ZlibOutputStream(OutputStream out) throws IOException {
        this(out, new ZlibOptions());
    }

    public ZlibOutputStream(OutputStream out, ZlibOptions opts) throws IOException {
        // The level comes from the options (-1 unless set), and nowrap is the inverse of the
        // header flag.
        this.deflater = new Deflater(opts.getCompressionLevel(), !opts.isZlibHeader());
        this.out = new DeflaterOutputStream(out, deflater);
    }

    @Override
    public void close() throws IOException {
        try {
            out.close();
        } finally {
            deflater.end();
        }
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }

    /**
     * Finishes the stream without closing the underlying stream.
     *
     * @throws IOException if finishing the stream fails
     */
    public void finishCompression() throws IOException {
        out.finish();
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
    }

    @Override
    public void write(byte[] buf, int off, int len) throws IOException {
        out.write(buf, off, len);
    }

}
