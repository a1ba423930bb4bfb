/*
 * Fetches the two test module files over HTTP and checks their content type, length and body. It
 * also shows that a handler which is not a module is not served.
 */
package melnelin;

import static org.junit.Assert.assertEquals;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;

import dalnetix.TestNode;

public class ModuleTest {

  @BeforeClass
  public static void start() throws Exception {
    TestNode.start();
  }

  static void assertModule(String name, String type, String body) throws Exception {
    HttpURLConnection conn = (HttpURLConnection) new URL(TestNode.base + "modules/" + name).openConnection();
    assertEquals(type, conn.getContentType());
    // The length is compared with the body's character count, which matches its byte count for
    // these ASCII bodies.
    assertEquals(body.length(), conn.getContentLength());
    assertEquals(body, new String(conn.getInputStream().readAllBytes()));
  }

  @Test
  public void modulesAreSentWithTheirHeaders() throws Exception {
    assertModule("a.txt", "text/plain", "module a");
    assertModule("b.html", "text/html", "<p>module b</p>");
    // "lookup" is in the handlers too, but it is a SelfLookup and not a module, so it answers 404.
    assertEquals("404", TestNode.request("GET", "modules/lookup", null)[0]);
  }
}
