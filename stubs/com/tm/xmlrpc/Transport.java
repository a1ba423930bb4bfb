/*
 * Stand-in for the com.tm.xmlrpc client library, which no package registry serves: only the
 * members this project calls. A transport carries one encoded call and gives back the answer.
 */
package com.tm.xmlrpc;

import java.io.IOException;
import java.io.InputStream;

public interface Transport {
    public InputStream send(byte[] request) throws IOException;
}
