/*
 * Serves a file's bytes as a module, read into memory once, together with its content headers.
 */
package melnelin;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.Hashtable;

/**
 * A module read from a file of the modules directory.
 */
public class FileModule implements Module {

    byte[] bytes;
    Hashtable headers = new Hashtable();

    public FileModule(File file) throws IOException {
        bytes = Files.readAllBytes(file.toPath());
        // The type is guessed from the name's extension, so a.txt gives text/plain; an unknown
        // extension falls back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        headers.put("Content-Type", type == null ? "application/octet-stream" : type);
        headers.put("Content-Length", String.valueOf(bytes.length));
    }

    public InputStream getInputStream() {
        // Each call gets a new stream, so every reader starts at the first byte.
        return new ByteArrayInputStream(bytes);
    }

    public Hashtable getHeaders() {
        return headers;
    }
}
