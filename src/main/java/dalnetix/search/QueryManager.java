package dalnetix.search;

import java.util.Hashtable;
import java.util.Set;

/**
 * This is a simple global hashtable that is used to keep track
 * of search results that are cached for aribitrary durations.
 */

public class QueryManager {
  public static Hashtable queries = new Hashtable();
  public static void dump() {
    System.out.println(queries);
  }
  public static void put(String id, Set query) {
    queries.put(id, query);
  }
  public static Set get(String id) {
    return (Set) queries.get(id);
  }

}
