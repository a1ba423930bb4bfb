/*
 * Starts one Jetty server running the node's web app for every test class, on a free port, with
 * temporary data, metadata and module directories. The system properties it sets configure Config,
 * and request() sends HTTP calls to the server and returns the status and body.
 */
package dalnetix;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Starts the node's web.xml in Jetty once for all tests, on a free port, with its own
 * directories and two modules.
 */
public class TestNode {

  public static String base;
  public static File dir;

  public static synchronized void start() throws Exception {
    // base is set last, so it marks a finished start, and later calls return at once.
    if (base != null) {
      return;
    }
    // Binding port 0 takes a free port from the system; it is closed again so Jetty can bind it.
    ServerSocket socket = new ServerSocket(0);
    int port = socket.getLocalPort();
    socket.close();
    dir = Files.createTempDirectory("node").toFile();
    File modules = new File(dir, "modules");
    modules.mkdirs();
    Files.write(new File(modules, "a.txt").toPath(), "module a".getBytes());
    Files.write(new File(modules, "b.html").toPath(), "<p>module b</p>".getBytes());
    // These must be set before Config initializes, because the address is read only once. The name
    // after the comma, "lookup", is the handler name the XML-RPC tests call.
    System.setProperty("node.address", "http://localhost:" + port + "/,lookup");
    System.setProperty("node.data", new File(dir, "data").getPath());
    System.setProperty("node.metadata", new File(dir, "metadata").getPath());
    System.setProperty("node.modules", modules.getPath());
    Server server = new Server(port);
    WebAppContext app = new WebAppContext("src/main/webapp", "/");
    // With the parent loader first, the web app and the tests share one Config class, so tests can
    // read its static stores.
    app.setParentLoaderPriority(true);
    server.setHandler(app);
    server.start();
    base = "http://localhost:" + port + "/";
  }

  /**
   * Sends a request to the node; answers the status code and the body.
   */
  public static String[] request(String method, String path, String body) throws IOException {
    HttpURLConnection conn = (HttpURLConnection) new URL(base + path).openConnection();
    conn.setRequestMethod(method);
    if (body != null) {
      conn.setDoOutput(true);
      conn.getOutputStream().write(body.getBytes("UTF-8"));
    }
    int code = conn.getResponseCode();
    // For a status of 400 or more, getInputStream throws, so the error stream is read instead; it
    // may be null, which gives an empty body.
    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
    return new String[] { "" + code, in == null ? "" : new String(in.readAllBytes(), "UTF-8") };
  }
}
