/*
 * Servlet that receives a block of data keyed by the request's path info, stores it in
 * Config.dataStore, and then records in Config.refStore which sender address holds that key. GET
 * is handled as POST. The steps run in order: store, propagate, record the reference, reply with a
 * plain Success line. A storage failure stops the sequence after a 500 has been sent.
 */
package dalnetix.node;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import dalnetix.Config;

/**
 * Accept data from an Inserter instance and hand it over to the
 * local datastore component.  If this is successful, pass it on
 * to any neighbor nodes, as well.
 */
public class Insert
    extends HttpServlet {

  public void init(ServletConfig config)
      throws ServletException {
    super.init(config);
    Config.init();
  }

  public void doGet(HttpServletRequest req, HttpServletResponse resp)
    throws ServletException, IOException {
    doPost(req, resp);
  }


  public void doPost(HttpServletRequest req, HttpServletResponse resp)
    throws ServletException, IOException {
    // The key is the extra path after the servlet mapping, so a request to .../insert/abc gives
    // "/abc"; with no extra path the method returns without writing a response.
    String key = req.getPathInfo();
    InputStream in = req.getInputStream();
    if (key == null) {
      return;
    }
    boolean success = storeData(resp, key, in);
    if (!success) {
      return;
    }
    // address is optional; when it is absent, storeReference skips the reference.
    String address = req.getParameter("address");
    propagateData(key);
    storeReference(address, key);
    replyWithSuccess(resp);
  }


  /**
   * Returns false after reporting a 500 with the exception message, so doPost must not write to
   * the response again.
   */
  protected boolean storeData(HttpServletResponse resp, String key,
                              InputStream in) {
    try {
      Config.dataStore.put(key, in);
      return true;
    }
    catch (Exception e) {
      e.printStackTrace();
      try {
        resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
      }
      catch (Exception f) {
        f.printStackTrace();
      }
      return false;
    }
  }


  protected boolean propagateData(String key) {
    // XXX implement me.
    return true;
  }


  /**
   * Both the name and the key must be non-null before a reference is added.
   */
  protected void storeReference(String name, String key) {
    if (name == null || key == null) {
      return;
    }
    Config.refStore.addReference(name, key);
  }


  protected void replyWithSuccess(HttpServletResponse resp) {
    try {
      resp.setStatus(HttpServletResponse.SC_OK);
      PrintWriter out = resp.getWriter();
      out.println("Success.");
      out.close();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

}
