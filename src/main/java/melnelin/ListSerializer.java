/*
 * Serializes and deserializes lists by delegating to the serializer the shared factory returns for
 * Vector, logging each serialize call to standard error.
 */
package melnelin;

import com.tm.xmlrpc.Serializer;
import com.tm.xmlrpc.SerializerFactory;

import java.util.Vector;

public class ListSerializer implements Serializer {
	
	SerializerFactory fac = SerializerFactory.getInstance();
	
	Serializer ser = fac.getSerializer(Vector.class);
	
	public Object deserialize (Object param, Class cls) {
		// The requested class is ignored and Vector is always passed to the delegate.
		return ser.deserialize(param, Vector.class);
	}
	
	public String serialize(String name, Object param) {
		System.err.println("ListSerializer.serialize(" + name + ", " + param + ")");
		System.err.flush();
		return ser.serialize(name, param);
	}
	
}
