package melnelin;

import java.io.InputStream;
import java.util.Hashtable;

/** 
Represents a module to be downloaded into Melnelin.
*/

public interface Module {
    /**
     * Body of the module, copied unchanged to the HTTP response.
     */
    public InputStream getInputStream();

    /**
     * Each key and value is cast to String when sent as a response header.
     */
    public Hashtable getHeaders();
}
