/*
 * Stand-in for the com.tm.xmlrpc client library, which no package registry serves: only the
 * members this project calls, plus setSerializer to register one. A class without a serializer
 * of its own takes that of its nearest superclass or interface that has one.
 */
package com.tm.xmlrpc;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class SerializerFactory {

    static SerializerFactory instance = new SerializerFactory();

    Hashtable serializers = new Hashtable();

    SerializerFactory() {
        setSerializer(String.class, new ScalarSerializer("string"));
        setSerializer(Integer.class, new ScalarSerializer("int"));
        setSerializer(Boolean.class, new ScalarSerializer("boolean"));
        setSerializer(Double.class, new ScalarSerializer("double"));
        setSerializer(Vector.class, new ArraySerializer());
    }

    public static SerializerFactory getInstance() {
        return instance;
    }

    public void setSerializer(Class cls, Serializer ser) {
        serializers.put(cls, ser);
    }

    public Serializer getSerializer(Class cls) {
        for (Class c = cls; c != null; c = c.getSuperclass()) {
            Serializer ser = (Serializer) serializers.get(c);
            Class[] faces = c.getInterfaces();
            for (int x = 0; ser == null && x < faces.length; x++) {
                ser = (Serializer) serializers.get(faces[x]);
            }
            if (ser != null) return ser;
        }
        throw new IllegalArgumentException("No serializer for " + cls.getName());
    }

    String serialize(Object param) {
        return getSerializer(param.getClass()).serialize(null, param);
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static class ScalarSerializer implements Serializer {
        String type;

        ScalarSerializer(String type) {
            this.type = type;
        }

        public String serialize(String name, Object param) {
            String text = param instanceof Boolean
                ? (((Boolean) param).booleanValue() ? "1" : "0") : escape(param.toString());
            return "<value><" + type + ">" + text + "</" + type + "></value>";
        }

        public Object deserialize(Object param, Class cls) {
            return param;
        }
    }

    static class ArraySerializer implements Serializer {
        public String serialize(String name, Object param) {
            StringBuffer xml = new StringBuffer("<value><array><data>");
            for (Iterator i = ((Collection) param).iterator(); i.hasNext();) {
                xml.append(instance.serialize(i.next()));
            }
            return xml.append("</data></array></value>").toString();
        }

        public Object deserialize(Object param, Class cls) {
            return new Vector((Collection) param);
        }
    }
}
