package dalnetix.search;

import java.io.IOException;
import java.net.MalformedURLException;

/**
 * This interface defines a method for searching a search result.
 */

public interface SearchSet {

  String intersection(String uri1, String uri2)
    throws MalformedURLException, IOException;

}
