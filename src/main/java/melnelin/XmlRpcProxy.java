package melnelin;

import com.tm.xmlrpc.Call;
import com.tm.xmlrpc.HTTPTransport;
import com.tm.xmlrpc.Response;
import com.tm.xmlrpc.Transport;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Hashtable;

import org.apache.xmlrpc.XmlRpcException;

import dalnetix.Config;

public class XmlRpcProxy
    implements InvocationHandler, Serializable {

	/**
	 * On by default, so every call, its arguments, destination and result are printed to standard
	 * output.
	 */
	public static boolean debug = true;
    
    public static Object newInstance(Class face, String address, String name) {
    	return XmlRpcProxy.newInstance(face, address + "#" + name);
    }

    public static Object newInstance(Class face, String url) {
		Class[] interfaces = { face };
		return newInstance(interfaces, url);
	}
    
    public static Object newInstance(Class[] interfaces, String address, String name) {
    	return newInstance(interfaces, address + "#" + name);
    }

    public static Object newInstance(Class[] interfaces, String url) {
                InvocationHandler handler = new XmlRpcProxy(interfaces, url);
                return Proxy.newProxyInstance(
                    handler.getClass().getClassLoader(),
                    interfaces, handler);
    }

	Class[] interfaces;
	String url;

	public XmlRpcProxy(Class[] interfaces, String url) {
		// The caller's array is copied so later changes to it are not seen here.
		this.interfaces = interfaces.clone();
		this.url = url;
	}

	public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
		
// Printed whatever debug is set to.
System.out.println("invoke " + m.getName());
System.out.flush();

		// toString is answered locally, before any logging or network use.
		if (m.getName().equals("toString")) {
			return proxyToString(proxy);
		}
		if (debug) System.out.print("invoke(" + m + ", [");
		if (args != null) {
			for (int x=0;x<args.length;x++) {
				if (debug) System.out.print(args[x] + ",");
			}
		}
		if (debug) System.out.println("])");
		if (m.getName().equals("hashCode")) {
			return proxyHashCode(proxy);
		}

		if (m.getName().equals("equals")) {
			return proxyEquals(proxy, args);
		}
        // The url is parsed on each dispatched call, so a malformed url fails here rather than at
        // construction.
        URL u = new URL(url);
        String host = u.getHost();
        // getRef gives the part after '#', or null when there is none.
        String name = u.getRef();
        // Config.address must also parse as a url, or every remote call fails here.
        URL u2 = new URL(Config.address);
        String host2 = u2.getHost(); 
        if (debug) System.out.println("invoking " + host + " " + host2 + " " + name);
        if (host.equals(host2)) {
        }
        
        Transport transport = null;
        try {
            // Only host and port are kept; the server endpoint is always /RPC2. With no port in
            // the url, the scheme's default port is used.
            String dest = "http://" + host + ":" + (u.getPort() == -1 ? u.getDefaultPort() : u.getPort()) + "/RPC2";
            if (debug) System.out.println("dest: " + dest);
            transport = new HTTPTransport(dest);
        } catch (Exception e) {
        	if (debug) System.out.println("Could not connect to server.");
        	if (debug) System.out.println("Reason: " + e.toString());
        	// The exception is logged and then rethrown to the caller.
        	throw e;
        }
        Call call = new Call(transport);
        // Without a fragment the bare method name is sent, such as add; with one it is prefixed,
        // such as calc.add.
        if (name == null) {
            call.setMethodName(m.getName());
        } else {
            call.setMethodName(name + "." + m.getName());
        }
        if (debug) System.out.println(name + "." + m.getName());
        // Arguments are added in declaration order; a no-argument method has null args and sends
        // none.
        if (args != null) {
            for (int x=0;x<args.length;x++) {
                call.addParameter(args[x]);
            }
        }
        System.out.println("Actually sending call");
System.out.flush();

		Response response = call.sendCall();

System.out.println("call returned");
System.out.flush();

		// A fault is thrown as an XmlRpcException with its code and string.
		if (response.isFault()) {
 			Hashtable fault = (Hashtable) response.getResponse();
 			if (debug) System.out.println(fault.get("faultCode"));
 			if (debug) System.out.println(fault.get("faultString"));

 			// The fault struct must hold an Integer faultCode, or the cast fails with
 			// ClassCastException or NullPointerException.
 			throw new XmlRpcException(((Integer) fault.get("faultCode")).intValue(), (String) fault.get("faultString"));

		} else {
			Object result = response.getResponse();
			if (debug) System.out.println("Result was " + result);
			if (debug && result != null)
				System.out.println("(" + result.getClass().getName() + ")");
			// The proxy casts this value to the method's return type, so a type mismatch surfaces
			// at the caller as ClassCastException.
			return result;

		}
	}

	/**
	 * The identity hash keeps hashCode consistent with the identity-based equals below.
	 */
	protected Integer proxyHashCode(Object proxy) {
		if (debug) System.out.println(System.identityHashCode(proxy));
		return new Integer(System.identityHashCode(proxy));
	}

	/**
	 * other is the argument array of equals, so a one-element array holding this very proxy counts
	 * as equal.
	 */
	protected Boolean proxyEquals(Object proxy, Object other) {
		if (debug) System.out.println("proxyEquals");
		if (debug) System.out.println("proxy: " + proxy);
		if (debug) System.out.println("other: " + other);
		if (debug) System.out.println(proxy == other);
		Class c = other.getClass();
		if (c.isArray()) {
			Object[] oa = (Object[]) other;
			if (debug) System.out.println("Array: " + oa.length);
			if (debug) System.out.println("{");
			for (int x=0;x<oa.length;x++) {
				if (debug) System.out.println(oa[x]);
			}
			if (debug) System.out.println("}");
			if (oa.length == 1) {
				if (oa[0] == proxy) return Boolean.TRUE;
			}
		}
		return proxy == other ? Boolean.TRUE : Boolean.FALSE;
	}

	protected String proxyToString(Object proxy) {
		return "XmlRpcProxy: <" + url + ">";
	}
    
}
