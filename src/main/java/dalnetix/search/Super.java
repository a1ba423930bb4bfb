/*
 * Declares a preference-driven search and a fetch that builds a map from search results.
 */
package dalnetix.search;

import java.util.List;
import java.util.Map;

public interface Super {

  public String superSearch(String query, Map preferences)
      throws Exception;

  public Map superFetch(String uri, String metadataSet, List searchResult);

}
