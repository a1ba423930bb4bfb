package melnelin;

import com.tm.xmlrpc.Serializer;
import com.tm.xmlrpc.SerializerFactory;

/**
 * Adapts lists by delegating to the serializer the factory registers for java.util.Vector, so
 * lists travel as that type.
 */
public class ListSerializer implements Serializer {
	
	SerializerFactory fac = SerializerFactory.getInstance();
	
	Serializer ser = fac.getSerializer(
		vectorClass == null ? vectorClass = classForName("java.util.Vector") : vectorClass);
	
	public Object deserialize (Object param, Class cls) {
		// The requested class is ignored; the delegate always deserializes into a Vector.
		return ser.deserialize(param,
		vectorClass == null ? vectorClass = classForName("java.util.Vector") : vectorClass);
	}
	
	public String serialize(String name, Object param) {
		System.err.println("ListSerializer.serialize(" + name + ", " + param + ")");
		System.err.flush();
		return ser.serialize(name, param);
	}
	
    static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
/**
 * Cached lazily by the ternaries above; a race only repeats the lookup.
 */
static Class vectorClass;
	
}
