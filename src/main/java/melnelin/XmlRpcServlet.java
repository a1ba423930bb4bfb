/*
 * Accepts XML-RPC calls by HTTP POST, handing the request body to the call manager held in Config
 * and writing its encoded reply back as text/xml. Any Throwable from execution is encoded as an
 * XML-RPC fault in UTF-8 instead, so the client still gets a response body. A null reply leaves
 * the response empty.
 */
package melnelin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import marquee.xmlrpc.util.ServerInputStream;

import org.apache.xmlrpc.XmlRpcResponseProcessor;

import dalnetix.Config;

public class XmlRpcServlet extends HttpServlet {

	public static boolean debug = false;

  	public void init(ServletConfig config) throws ServletException {
  	}
    
    public void doPost(HttpServletRequest req, HttpServletResponse resp)
    	throws ServletException, IOException {
    
        InputStream is = req.getInputStream();

		// The stream is wrapped together with the request's Content-Length, which the servlet API
		// reports as -1 when it is unknown.
		ServerInputStream sis = new ServerInputStream(is,
				req.getContentLength());
		byte[] temp = null;
		try {
			if (debug) System.out.println("CallManager: " + Config.callManager);
			// Any failure, including Errors, is logged and answered as a fault.
			temp = Config.callManager.execute(sis);
		}  catch (Throwable e) {
            System.out.println("Error in executing local call: " + e);
            e.printStackTrace();
            System.out.flush();
            // Errors and other throwables that are not Exceptions are rewrapped as an Exception
            // carrying only their text, because encodeException takes an Exception.
            temp = new XmlRpcResponseProcessor().encodeException(e instanceof Exception ? (Exception) e : new Exception(e.toString()), "UTF-8");
		}
		
        if (temp == null) {
			if (debug) System.out.println("Null response from XML-RPC call");
        } else {
            resp.setContentType("text/xml");
            // The length is the encoded byte count, set before any bytes are written.
            resp.setContentLength(temp.length);
			
			// Concatenating a byte array prints its identity, not its contents.
			System.out.println("Response: " + temp);	
            
            OutputStream os = resp.getOutputStream();
            os.write(temp);
            os.flush();          
            // Closing the output stream completes the response.
            os.close();
        }
	}
}
