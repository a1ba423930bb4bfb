package dalnetix.search;

import java.io.IOException;
import java.util.List;

/**
 * Defines the add method of metadata databases.
 */

public interface Add {

  /**
   * Adds a single statement to the specified database.
   */
  public int add(String db, List s)
    throws IOException;

  /**
   * Adds all the statements listed to the specified database.
   */
  public int addAll(String db, List statements)
    throws IOException;

}
