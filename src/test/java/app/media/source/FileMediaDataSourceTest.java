/*
 * Checks that readAt copies from any file position into any buffer offset, returns a short count
 * near the end of the file and -1 at it, and that getSize gives the file length.
 */
package app.media.source;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class FileMediaDataSourceTest {
    @Test
    public void readsAnywhereIntoTheOffsetUntilEndOfFile() throws Exception {
        File file = File.createTempFile("media", ".bin");
        Files.write(file.toPath(), new byte[] {1, 2, 3, 4, 5});
        FileMediaDataSource source = new FileMediaDataSource(file);
        byte[] buffer = new byte[6];
        assertEquals(2, source.readAt(0, buffer, 0, 2));
        // Only bytes 3, 4 and 5 remain from position 2, so the result is 3, not 4.
        assertEquals(3, source.readAt(2, buffer, 2, 4));
        assertEquals(2, source.readAt(1, buffer, 4, 2));
        assertArrayEquals(new byte[] {1, 2, 3, 4, 2, 3}, buffer);
        assertEquals(-1, source.readAt(5, buffer, 0, 1));
        assertEquals(5, source.getSize());
        source.close();
    }
}
