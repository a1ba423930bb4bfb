package dalnetix;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

/**
 * The map of the network, as the nodes report it: the nodes that joined
 * and have not parted, the links between them, and the keys each stores.
 */
public class Mapper {

  public Set nodes = new HashSet();
  /** Maps each address to the Set of addresses linked to it. */
  public Hashtable links = new Hashtable();
  /** Maps each address to the Set of keys it stores. */
  public Hashtable keys = new Hashtable();

  public synchronized void join(String address) {
    System.out.println("join: " + address);
    nodes.add(address);
  }

  public synchronized void part(String address) {
    System.out.println("part: " + address);
    nodes.remove(address);
    keys.remove(address);
    Set linked = (Set) links.remove(address);
    if (linked != null) {
      for (Iterator iter = linked.iterator(); iter.hasNext();) {
        set(links, (String) iter.next()).remove(address);
      }
    }
  }

  public synchronized void connect(String address1, String address2) {
    System.out.println("connect: " + address1 + " " + address2);
    set(links, address1).add(address2);
    set(links, address2).add(address1);
  }

  public synchronized void disconnect(String address1, String address2) {
    System.out.println("disconnect: " + address1 + " " + address2);
    set(links, address1).remove(address2);
    set(links, address2).remove(address1);
  }

  public void insert(String address1, String address2, String key) {
    System.out.println("insert: " + address1 + " -> " + address2 + " " + key);
  }

  public void request(String address1, String address2, String key) {
    System.out.println("request: " + address1 + " -> " + address2 + " " + key);
  }

  public void reply(String address1, String address2, String key) {
    System.out.println("reply: " + address1 + " -> " + address2 + " " + key);
  }

  public synchronized void store(String address, String key) {
    System.out.println("store: " + address + " " + key);
    set(keys, address).add(key);
  }

  public synchronized void delete(String address, String key) {
    System.out.println("delete: " + address + " " + key);
    set(keys, address).remove(key);
  }

  static Set set(Hashtable table, String address) {
    Set s = (Set) table.get(address);
    if (s == null) {
      table.put(address, s = new HashSet());
    }
    return s;
  }
}
