package dalnetix.search;

import java.util.List;

/**
 * An interface that defines a set of matching criteria and a method to filter
 * the results after a query.
 */

public interface Filter extends Criteria {

  /**
   * Return true to pass the triple through, false to filter it out.
   */
  boolean match(List triple)
    throws Exception;

  /**
   * Returns the source of the filter to indicate to SearchSetListeners what
   * filter belongs to a certain triple.
   */
  String getSource();

}
