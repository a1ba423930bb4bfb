/*
 * Stand-in for the com.tm.xmlrpc client library, which no package registry serves: only the
 * members this project calls. Posts each call to the given URL.
 */
package com.tm.xmlrpc;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HTTPTransport implements Transport {

    URL url;

    public HTTPTransport(String url) throws MalformedURLException {
        this.url = new URL(url);
    }

    public InputStream send(byte[] request) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "text/xml");
        conn.setFixedLengthStreamingMode(request.length);
        OutputStream os = conn.getOutputStream();
        os.write(request);
        os.close();
        return conn.getInputStream();
    }
}
