/*
 * Stand-in for the com.tm.xmlrpc client library, which no package registry serves: only the
 * members this project calls. Each parameter is written by the serializer that the
 * SerializerFactory gives for its class.
 */
package com.tm.xmlrpc;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Vector;

public class Call {

    Transport transport;
    String methodName;
    Vector params = new Vector();

    public Call(Transport transport) {
        this.transport = transport;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void addParameter(Object param) {
        params.add(param);
    }

    public Response sendCall() throws Exception {
        SerializerFactory fac = SerializerFactory.getInstance();
        StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        xml.append("<methodCall><methodName>" + SerializerFactory.escape(methodName)
            + "</methodName><params>");
        for (Iterator i = params.iterator(); i.hasNext();) {
            xml.append("<param>" + fac.serialize(i.next()) + "</param>");
        }
        xml.append("</params></methodCall>");
        InputStream in = transport.send(xml.toString().getBytes("UTF-8"));
        try {
            return new Response(in);
        } finally {
            in.close();
        }
    }
}
