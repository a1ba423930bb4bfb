package dalnetix;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Conduit {

  /**
   * Copy the input stream to the output stream until the input ends.
   */
  public static void pump(InputStream in, OutputStream out)
    throws IOException {
    byte[] buffer = new byte[8192];
    int n;
    while ((n = in.read(buffer)) != -1) {
      out.write(buffer, 0, n);
    }
    out.flush();
  }
}
