/*
 * Servlet that forwards network events to Config.mapper. The event parameter selects the call, and
 * address1, address2 and key supply its arguments: join and part take one address, connect and
 * disconnect take two, insert, request and reply take two addresses plus a key, and store and
 * delete take one address plus a key. GET and POST behave the same.
 */
package dalnetix.node;

import java.io.IOException;
import java.net.HttpURLConnection;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import dalnetix.Config;

public class Map extends HttpServlet {

  public void init(ServletConfig config) throws ServletException {
    Config.init();
  }

  public void doPost(HttpServletRequest req, HttpServletResponse resp)
    throws ServletException, IOException {
    doGet(req, resp);
  }

  public void doGet(HttpServletRequest req, HttpServletResponse resp)
    throws ServletException, IOException {
    // String.valueOf turns a missing event into the text null, so the request falls through to the
    // 503 error instead of throwing on equals.
    String event = String.valueOf(req.getParameter("event"));
    String address1 = req.getParameter("address1");
    String address2 = req.getParameter("address2");
   String key = req.getParameter("key");
    if (event.equals("join")) {
      Config.mapper.join(address1);
    }
    else if (event.equals("part")) {
      Config.mapper.part(address1);
    }
    else if (event.equals("connect")) {
      Config.mapper.connect(address1, address2);
    }
    else if (event.equals("disconnect")) {
      Config.mapper.disconnect(address1, address2);
    }
    else if (event.equals("insert")) {
      Config.mapper.insert(address1, address2, key);
    }
    else if (event.equals("request")) {
      Config.mapper.request(address1, address2, key);
    }
    else if (event.equals("reply")) {
      Config.mapper.reply(address1, address2, key);
    }
    else if (event.equals("store")) {
      Config.mapper.store(address1, key);
    }
    else if (event.equals("delete")) {
      Config.mapper.delete(address1, key);
    }
    else {
      // Only unknown events produce a response here; recognised events write nothing.
      printError(resp, HttpServletResponse.SC_SERVICE_UNAVAILABLE, "Invalid event: " + event);
    }
  }

  /**
   * Reads the status of an HTTP connection, treating any failure to obtain it as 404, and logs the
   * code.
   */
  public int getResponseCode(HttpURLConnection conn) {
    int code = 0;
    try {
      code = conn.getResponseCode();
    }
    catch (Exception f) {
      code = HttpURLConnection.HTTP_NOT_FOUND;
    }
    System.out.println("code: " + code);
    return code;
  }

  public void printError(HttpServletResponse resp, int code, String message) {
    try {
      resp.sendError(code, message);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

}
