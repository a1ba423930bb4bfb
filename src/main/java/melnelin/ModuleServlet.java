/*
 * Serves downloadable modules over HTTP GET: the extra path of the request names a handler
 * registered in Config, whose headers are copied onto the response before its input stream is
 * pumped to the client. init only touches the ModuleLoader singleton so it exists before any
 * request arrives.
 */
package melnelin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import dalnetix.Conduit;
import dalnetix.Config;

public class ModuleServlet extends HttpServlet {
  public void init(ServletConfig config) throws ServletException {
    ModuleLoader.getInstance();
  }
  
  public void doGet(HttpServletRequest req, HttpServletResponse
resp) throws ServletException, IOException {
  	
  System.out.println("<ModuleServlet>");
  
  String path = req.getPathInfo();
  // With no extra path there is nothing to look up, and the response is left empty.
  if (path == null) return;
  // One leading slash is stripped, so "/tools" and "tools" name the same handler.
  if (path.startsWith("/")) path = path.substring(1);
  System.out.println("path: " + path);
  try {
  	// the registered handler for this path is expected to be a Module
  	Module module = (Module) Config.getHandler(path);
    System.out.println("Module: " + module);
    Hashtable h = module.getHeaders();
    Enumeration iterator = h.keys();
    while (iterator.hasMoreElements()) {
        // A header key or value that is not a String also throws ClassCastException and ends in
        // the 404 below.
        String name = (String) iterator.nextElement();
        String value = (String) h.get(name);
        resp.addHeader(name, value);
    }
  	InputStream is = module.getInputStream();
  	OutputStream os = resp.getOutputStream();
  	System.out.println("pumping");
  	Conduit.pump(is, os);
  	System.out.println("done");
  } catch (ClassCastException e) {
  	// A handler that is not a Module is answered with 404, carrying the path as the message.
  	resp.sendError(HttpServletResponse.SC_NOT_FOUND, path);
  	return;
  }
  }
}
