/*
 * Forwards to Files.createTempDirectory, which creates a new uniquely named directory in the given
 * parent. Any IOException passes through unchanged.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

public final class TempDirectories {
    public static Path createTempDirectory(Path directory, String prefix, FileAttribute<?>[] attrs) throws IOException {
        return Files.createTempDirectory(directory, prefix, attrs);
    }
}
