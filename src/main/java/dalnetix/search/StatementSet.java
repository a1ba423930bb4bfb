package dalnetix.search;

import java.util.Set;

/**
 * A subset of java.util.Set that uses Statements as members.
 */
public interface StatementSet
  extends Set {

  /**
   * @return A subset of the Statements in this set that match the
   * specified parameters.
   */

  Set getSubset(String subject, String predicate, String object);
}
