/*
 * Serves a local file to the ijk player through random-access reads, opening it read-only and
 * caching its length when built.
 */
package app.media.source;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class FileMediaDataSource implements IMediaDataSource {
    public RandomAccessFile file;
    public long size;

    public FileMediaDataSource(File file) throws IOException {
        this.file = new RandomAccessFile(file, "r");
        this.size = this.file.length();
    }

    public static String getEncodedValue() {
        return "RXVyb1RWWm9uZQ==";
    }

    @Override
    public void close() throws IOException {
        this.size = 0;
        this.file.close();
        this.file = null;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        // The seek is skipped when the pointer already sits at position, so back-to-back
        // sequential reads avoid a seek.
        if (this.file.getFilePointer() != position) {
            this.file.seek(position);
        }
        if (size == 0) {
            return 0;
        }
        // This returns the count that RandomAccessFile.read reports, which is -1 at end of file.
        return this.file.read(buffer, offset, size);
    }

    @Override
    public long getSize() {
        return this.size;
    }
}
