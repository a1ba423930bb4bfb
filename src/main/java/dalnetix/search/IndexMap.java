package dalnetix.search;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

/**
 * This is a data structure holding index maps that can be used
 * to create in-memory metadata databases.
 */
public abstract class IndexMap {

  protected Map map;
  protected Map smap;    // maps subjects to rows
  protected Map pmap;    // maps predicates to rows
  protected Map omap;    // maps objects to rows
  protected Map spmap;   // maps subjects,predicates pairs to rows
  protected Map somap;   // maps subjects,objects pairs to rows
  protected Map pomap;   // maps predicates,objects pairs to rows

  public IndexMap(String filename) throws IOException {
    createPrimarySet(filename);
  }

  public abstract Set getStatementSet();

  public abstract Set getSubset(String subject, String predicate, String object);

  protected abstract void createPrimarySet(String filename) throws IOException;

}
