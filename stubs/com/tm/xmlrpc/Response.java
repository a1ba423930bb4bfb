/*
 * Stand-in for the com.tm.xmlrpc client library, which no package registry serves: only the
 * members this project calls. The answer is decoded by Apache XML-RPC 2, so arrays come back as
 * Vector and a fault as a Hashtable holding faultCode and faultString.
 */
package com.tm.xmlrpc;

import java.io.InputStream;
import java.util.TimeZone;

import org.apache.xmlrpc.XmlRpcClientException;
import org.apache.xmlrpc.XmlRpcClientResponseProcessor;

public class Response extends XmlRpcClientResponseProcessor {

    Response(InputStream in) throws XmlRpcClientException {
        super(TimeZone.getDefault());
        decodeResponse(in);
    }

    public boolean isFault() {
        return fault;
    }

    public Object getResponse() {
        return result;
    }
}
