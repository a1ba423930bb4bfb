/*
 * Stand-in for marquee.xmlrpc.util.ServerInputStream, which no package registry serves (Apache
 * XML-RPC's own is not public): reads at most the given length, or to the end when it is -1.
 */
package marquee.xmlrpc.util;

import java.io.IOException;
import java.io.InputStream;

public class ServerInputStream extends InputStream {

    InputStream in;
    long left;

    public ServerInputStream(InputStream in, long length) {
        this.in = in;
        this.left = length;
    }

    public int read() throws IOException {
        byte[] b = new byte[1];
        return read(b, 0, 1) == -1 ? -1 : b[0] & 0xff;
    }

    public int read(byte[] b, int off, int len) throws IOException {
        if (left == 0) return -1;
        if (left > 0 && len > left) len = (int) left;
        int n = in.read(b, off, len);
        if (n > 0 && left > 0) left -= n;
        return n;
    }
}
