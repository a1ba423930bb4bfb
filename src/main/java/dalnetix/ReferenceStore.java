package dalnetix;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Records, in memory, which keys each peer address holds.
 */
public class ReferenceStore {

  /** Maps each address to the Vector of its keys. */
  public Hashtable references = new Hashtable();

  public synchronized void addReference(String name, String key) {
    Vector keys = (Vector) references.get(name);
    if (keys == null) {
      references.put(name, keys = new Vector());
    }
    if (!keys.contains(key)) {
      keys.add(key);
    }
  }
}
