package dalnetix.search;

import java.util.List;

/**
 * An interface that defines a set of matching criteria that can be used
 * to create a regular expression.
 * Classes implementing this interface should be used in conjunction with
 * the Filter class to perform queries.
 */

public interface Criteria {
  /**
   * @return A List of Strings (or Criteria objects) that will be used 
   * to create a regular expression, which will be matched against the 
   * metadata database.
   */
  List getMatches();
}
