/*
 * Servlet that adds one metadata entry to a named metadata database. A GET or POST names the
 * database in the db parameter. Its schema, loaded through Config.metaDb, lists the field names to
 * read from the request, and the schema's primary field supplies the entry's path. The collected
 * fields are written with addEntry against the model returned by loadMetadata. Outcomes, including
 * success, are reported through sendError.
 */
package dalnetix.node;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import dalnetix.Config;
import dalnetix.DataStore;
import dalnetix.MetadataDatabase;
import dalnetix.Schema;

public class AddMetadata extends HttpServlet {

  static final String rdfUrl = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
  static final String dcUrl = "http://purl.org/dc/elements/1.1/";

  public void init(ServletConfig config) throws ServletException {
    Config.init();
  }

  public void doPost(HttpServletRequest req, HttpServletResponse resp)
    throws ServletException, IOException {
    doGet(req, resp);
  }

  public void doGet(HttpServletRequest req, HttpServletResponse resp)
    throws ServletException, IOException {
    System.out.println("node.AddMetadata");
    String dbName = req.getParameter("db");
    Schema schema = null;
    try {
      schema = Config.metaDb.loadSchema(dbName);
    }
    catch (Exception e) {
      throw new ServletException(e);
    }
    // Each schema field present in the request becomes a criteria entry keyed by dcUrl plus the
    // field name, and absent fields are skipped; for example, title=Foo gives the key dcUrl +
    // "title" with the value "Foo".
    String[] names = schema.names;
    Hashtable criteria = new Hashtable();
    String temp;
    for (int x=0; x < names.length; x++) {
      temp = req.getParameter(names[x]);
      try {
        if (temp != null) {
        criteria.put(dcUrl + names[x], temp);
      }
      }
      catch(Exception e) {
        e.printStackTrace();
      }
    }
    // The primary field is required; without it the request ends with a 503 before anything is
    // stored.
    String path = req.getParameter(schema.primary);
    if (path == null) {
      printError(resp, HttpServletResponse.SC_SERVICE_UNAVAILABLE, "You must fill in a " + schema.primary + " field.");
      return;
    }
    String address = req.getParameter("address");
    String htlStr = req.getParameter("htl");
    int htl;
    if (htlStr == null) {
      htl = 0;
    }
    else {
      try {
        htl = Integer.parseInt(htlStr);
      }
      catch (NumberFormatException e) {
        htl = 0;
      }
    }
    try {
      MetadataDatabase db = Config.metaDb;
      // loadMetadata turns the database name into the model string that addEntry expects.
      String model = db.loadMetadata(dbName);
      System.out.println("addMetadata calling addEntry: " + model);
      db.addEntry(model, path, criteria);
      resp.setContentType("text/html");
      // Success is also sent through sendError, with status 200 and message OK.
      printError(resp, resp.SC_OK, "OK");
    }
    catch (Exception e) {
      e.printStackTrace();
      printError(resp, resp.SC_INTERNAL_SERVER_ERROR, e.getMessage());
    }
  }

  /**
   * Reads stored data by URI from Config.dataStore, returning null when no store is configured or
   * the read throws.
   */
  public InputStream getData(String uri) {
    DataStore ds = Config.dataStore;
    if (ds == null) {
      return null;
    }
    else {
      try {
        return ds.get(uri);
      }
      catch(Exception e) {
        System.out.println(e);
        return null;
      }
    }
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
