package dalnetix.search;

import com.sleepycat.db.DbEnv;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * This is a convenience class that extends TripleStore.  It allows
 * the subclass to fire events on the <code>add</code> method.  Extend
 * this class to easily add <code>add</code> event listeners.
 */
public abstract class AbstractTripleStore
    extends TripleStore {

  public static boolean debug = false;
  protected Vector addListeners;
  protected Vector updateListeners;
  protected Vector fetchListeners;
  protected Vector eventNotificationListeners;
  protected Vector searchListeners;
  protected Vector searchSetListeners;
  protected Add addNotifier = new EventNotifier();

  DbEnv env = null;

  public AbstractTripleStore()
      throws Exception {
    addListeners = new Vector();
  }

  /**
   * Passes each added statement on to the registered add listeners.
   */
  private class EventNotifier
      implements Add {

    public int add(String metadataSet, List statement)
        throws IOException {
      if (debug) {
        System.out.println("Firing add! " + addListeners);
      }
      Iterator iter = addListeners.iterator();
      while (iter.hasNext()) {
        Add add = (Add) iter.next();
        add.add(metadataSet, statement);
      }
      return 0;
    }

    public int addAll(String metadataSet, List statements) {

      return 0;
    }
  }

  // Add method

  /**
   * Builds a triple of the form ((type0 part0) part1 (type1 part2)).
   */
  public List makeTriple(Integer type0, String part0, String part1,
                         Integer type1, String part2) {
    Vector pair = new Vector();
    Vector s = new Vector();
    pair.add(type0);
    pair.add(part0);
    s.add(pair);                 // (type0,part0)
    s.add(part1);                        // (type0,part0;part1)
    pair = new Vector();
    pair.add(type1);
    pair.add(part2);
    s.add(pair);
    return s;
  }

  public Map fetchSubjectTable(String uri) {
    return null;
  }

  public int addAll(String db, List statements)
    throws IOException {
    Iterator iter = statements.iterator();
    Vector s;
    while (iter.hasNext()) {
      s = (Vector) iter.next();
      add(db, s);
    }
    return 0;
  }

  // Search methods

  /**
   * default implementations:  search database default and
   * use exact matches. override this.
   */
  public String search(String sub, String pred, String obj)
      throws MalformedURLException, IOException {
    return search(sub, pred, obj, "file:default",
                  "exact");
  }

  public String search(String sub, String pred, String obj, String db)
      throws MalformedURLException, IOException {
    return search(sub, pred, obj, db, "exact");
  }

  /**
   * Does nothing by default.
   */
  public void removeAll(String db, List statements) {};

  /**
   * Replace oldStatement with newStatement by removing one and adding the other.
   */
  public void replace(String db, List oldStatement, List newStatement)
    throws IOException {
    if (debug) {
      System.out.println("abstract replace " + oldStatement + " " +
                         newStatement);
    }
    if (debug) {
      System.out.flush();
    }
    if (oldStatement != null) {
      remove(db, oldStatement);
    }
    if (debug) {
      System.out.println("Going to call add");
    }
    if (debug) {
      System.out.flush();
    }
    if (newStatement != null) {
      add(db, newStatement);
    }
    if (debug) {
      System.out.println("Called add");
    }
    if (debug) {
      System.out.flush();
    }
  }

  /**
   * Does nothing by default.
   */
  public void replaceAll(String db, List oldStatements, List newStatements) {};

  // Register listeners

  public void addAddListener(Add listener) {
    if (debug) {
      System.out.println("@@@ Adding Add Listener!");
    }
    addListeners.add(listener);
    if (debug) {
      System.out.println(addListeners);
    }
  }

  public void addUpdateListener(Update listener) {}

  public void addSearchListener(Search listener) {}

  public void addEventNotificationListener(EventNotification listener) {}

  public void addFetchListener(Fetch listener) {}

  public void addSearchSetListener(SearchSet listener) {}
}
