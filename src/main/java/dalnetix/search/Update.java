package dalnetix.search;

import java.util.List;

/**
 * An interface that defines methods for updating metadata
 * databases.
 */

public interface Update {

  /**
   * Delete all copies of a statement from the specified
   * database.
   */

  public void remove(String db, List statement);

  /**
   * Delete all copies of the statements listed from the
   * specified database.
   */
  public void removeAll(String db, List statements);

  /**
   * Atomically replace oldStatement with newStatement.
   */
  public void replace(String db, List oldStatement, List newStatement)
    throws Exception;

  /**
   * Atomically replace oldStatements with newStatements.
   * The two lists should be parallel.  That is,
   * each entry in oldStatements should be replaced
   * by the statement at the corresponding slot in
   * newStatements.
   */
  public void replaceAll(String db, List oldStatements, 
                         List newStatements);

}
