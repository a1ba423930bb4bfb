/*
 * Keeps each key's bytes in a file under one directory, with the key used as a relative path, so a
 * key with slashes nests in subdirectories.
 */
package dalnetix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps each key's data in a file of the data directory.
 */
public class DataStore {

  File dir;

  public DataStore(File dir) {
    this.dir = dir;
  }

  public void put(String key, InputStream in)
    throws IOException {
    File file = new File(dir, key);
    // This fails when a parent path already exists as a file, as with "k1/sub" after "k1".
    file.getParentFile().mkdirs();
    OutputStream out = new FileOutputStream(file);
    try {
      Conduit.pump(in, out);
    }
    finally {
      // Only the output is closed here; the caller keeps ownership of the input stream.
      out.close();
    }
  }

  public InputStream get(String uri)
    throws IOException {
    return new FileInputStream(new File(dir, uri));
  }
}
