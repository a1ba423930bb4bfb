/*
 * Stand-in for the com.tm.xmlrpc client library, which no package registry serves: only the
 * members this project calls. serialize gives the XML-RPC value element of param; name is the
 * parameter's name, which positional XML-RPC parameters do not carry.
 */
package com.tm.xmlrpc;

public interface Serializer {
    public String serialize(String name, Object param);

    public Object deserialize(Object param, Class cls);
}
