package dalnetix.search;

import java.util.List;

/**
 * This defines a class containing the makeTriple method.
 */

public interface NTriple {
  /**
   * Builds a triple from its typed subject, predicate and typed object.
   */
  List makeTriple(Integer type0, String part0, String part1,
                  Integer type1, String part2);
}
