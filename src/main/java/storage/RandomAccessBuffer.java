/*
 * Stores bytes in a file opened read-write. readBytes returns a clipped range, and writeBytes
 * inserts rather than overwrites: it copies the tail from the insert point, writes the new bytes
 * there, then rewrites the tail after them. IOExceptions are rethrown as CommonRuntimeException.
 */
package storage;

import com.github.houbb.heaven.response.exception.CommonRuntimeException;

import app.storage2.BlockStorage;
import marker.HandlerMarker;
import check.Preconditions;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;

/**
 * Acts like an unlimited byte[], but actually stores its data in a file.
 */
@HandlerMarker
public class RandomAccessBuffer implements BlockStorage, Closeable {

    /**
     * All methods share this one handle, and each call seeks before it reads or writes, so the
     * file pointer left by one call does not affect the next.
     */
    private final RandomAccessFile file;

    public RandomAccessBuffer(final String tempFilePath) {
        try {
            // Mode rw creates the file if it is absent; a FileNotFoundException is rethrown
            // unchecked.
            this.file = new RandomAccessFile(tempFilePath, "rw");
        } catch (final FileNotFoundException e) {
            throw new CommonRuntimeException(e);
        }
    }

    private long min(final long a, final long b) {
        return a <= b ? a : b;
    }

    @Override
    public byte[] readBytes(final long startIndex, final long endIndex) {
        try {
            Preconditions.checkNotNegative(startIndex, "startIndex not allow negative!");
            Preconditions.checkTrue(endIndex >= startIndex, "endIndex >= startIndex is expected!");
            // endIndex is exclusive and clipped to the file length: with a 10-byte file,
            // readBytes(4, 20) returns 6 bytes.
            final int length = (int) (min(this.file.length(), endIndex) - startIndex);
            final byte[] bytes = new byte[length];
            this.file.seek(startIndex);
            this.file.readFully(bytes, 0, length);
            return bytes;
        } catch (final IOException e) {
            throw new CommonRuntimeException(e);
        }
    }

    @Override
    public String readString(final long startIndex, final long endIndex, final String charset) {
        try {
            final byte[] bytes = readBytes(startIndex, endIndex);
            return new String(bytes, charset);
        } catch (final UnsupportedEncodingException e) {
            throw new CommonRuntimeException(e);
        }
    }

    @Override
    public void writeBytes(final long startIndex, final byte[] bytes) {
        Preconditions.checkNotNegative(startIndex, "startIndex not allow negative!");
        //copy原始内存
        try {
            // Worked case: the file holds ABCDEF and writeBytes(2, XY) is called; the tail CDEF is
            // held in memory, XY is written at 2 and CDEF after it, giving ABXYCDEF.
            final long preLength = this.file.length();
            //start有可能超过边界
            final long readEndIndex = min(startIndex, preLength);
            //copy 原内存数据
            final byte[] preMemoryBytes = readBytes(readEndIndex, preLength);
            // Because the seek uses the clamped index, a start of 9 on a 6-byte file appends at 6
            // with no gap and an empty tail.
            this.file.seek(readEndIndex);
            //写入新数据
            this.file.write(bytes);
            //写入原始内存
            this.file.write(preMemoryBytes);
        } catch (final IOException e) {
            throw new CommonRuntimeException(e);
        }
    }

    @Override
    public void close() throws IOException {
        this.file.close();
    }
}
