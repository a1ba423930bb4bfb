/*
 * Builds dynamic proxies that implement the given interfaces plus Multicaster and fan each
 * interface call out to a list of delegates. Calls to addDestination add to that list. Every other
 * call, apart from toString, hashCode and equals, is invoked on each delegate in the order they
 * were added. The delegate list is the only state the handler uses, so destinations must be added
 * before calls can reach anyone.
 */
package melnelin;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Enumeration;
import java.util.Vector;

public class MulticastProxy
implements InvocationHandler, Serializable {
	
	/**
	 * When set, each call and its arguments are printed to standard output.
	 */
	public static boolean debug = false;
    
    /**
     * The handler keeps the caller's interfaces, while the proxy also implements Multicaster so
     * callers can cast it to add destinations.
     */
    public static Object newInstance(Class[] interfaces) {
                InvocationHandler handler = new MulticastProxy(interfaces);
                return Proxy.newProxyInstance(
                    handler.getClass().getClassLoader(),
                    getInterfaces(interfaces), handler);
    }
    
    /**
     * Copies old into an array one slot longer and puts Multicaster last; for example {A, B}
     * becomes {A, B, Multicaster}.
     */
    public static Class[] getInterfaces(Class[] old) {
    	// one extra slot for Multicaster
    	Class[] temp = new Class[old.length + 1];
    	int x;
    	for (x=0;x<old.length;x++) {
    		temp[x] = old[x];
    	}
    	// After the loop x equals old.length, which is the extra slot.
    	temp[x] = Multicaster.class;
    	return temp;
    }

	Class[] interfaces;
	Vector delegates;
	String url;
	String name;

	public MulticastProxy(Class[] interfaces) {
		// The caller's array is copied so later changes to it are not seen here.
		this.interfaces = interfaces.clone();
		this.delegates = new Vector();
	}

	public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
		// Object methods are answered locally from the proxy's identity and are never sent to
		// delegates.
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
        // addDestination comes from Multicaster and adds a delegate rather than being dispatched.
        if (m.getName().equals("addDestination")) {
            // Duplicates are kept, so a delegate added twice receives every call twice.
            delegates.add(args[0]);
            return null;
        }
        Object result = null;

        // Each delegate's result overwrites the previous one, so only the last delegate's return
        // value reaches the caller, and with no delegates the result is null.
        Enumeration iterator = delegates.elements();
        while (iterator.hasMoreElements()) {
            Object obj = iterator.nextElement();
            // An exception from a delegate arrives wrapped in InvocationTargetException and stops
            // the remaining delegates.
            result = m.invoke(obj, args);
        }
        return result;
	}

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
		return "MulticastProxy: <" + delegates + ">";
	}

}
