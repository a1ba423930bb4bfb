package dalnetix.search;

import java.io.IOException;
import java.net.MalformedURLException;

/**
 * An interface to be implemented by any class that offers
 * searches over its metadata database.
 */
public interface Search {

  String search(String subject, String predicate, String object)
    throws MalformedURLException, IOException;

  String search(String subject, String predicate, String object, String database)
    throws MalformedURLException, IOException;

  String search(String subject, String predicate, 
                String object, String database, String matchType)
    throws MalformedURLException, IOException;

}
