package dalnetix.lookup;

import melnelin.XmlRpcProxy;

import java.util.List;
import java.util.Vector;

import dalnetix.util.StringUtils;

/**
 * This class shold be extended by all the lookup implementations.
 * It provides methods for resolving names of arbitrary depth, plus
 * a few convenience methods.  resolve() works as follows:
 *
 *  <ol>
 *  <li>Assume name is formatted as a dot-delimited string.  Split
 *      into component parts.</li>
 *  <li>Find the last part of the name by calling lookup().  The first
 *      address should be of the form [host],[name].</li>
 *  <li>Instantiate a new Lookup object that points to the remote
 *      host's lookup server.</li>
 *  <li>Return remote.resolve(name) where name now contains one fewer
 *      component than before.</li>
 *  <li>If no components remain, return the addresses found.
 *      Terminate recursion.</li>
 *  </ol>
 */
public abstract class AbstractLookup
    implements Lookup {

  /**
   * Delegates to associate().
   */
  public void link(String name, String address, int strategy)
      throws Exception {
    associate(name, address, strategy);
  }


  /**
   * Converts a nonzero strategy to true and delegates to associate().
   */
  public void associate(String name, String address, int strategy)
    throws Exception {
    associate(name, address, (strategy != 0));
  }


  /**
   * Convenience method to register a node by name with a single address.
   */
  public void associate(String name, String address, boolean replicate)
      throws Exception {
    List addresses = new Vector();
    addresses.add(address);
    associate(name, addresses, replicate);
  }


  /**
   * Resolve a dot-delimited list of named nodes.  If there is
   * no '.' to delimit the name, this method is equivalent to lookup().
   */
  public List resolve(String name)
    throws Exception {
    List parts = StringUtils.split(name, ".");
    System.out.println("parts: " + parts);
    String target = (String) parts.get(parts.size() - 1);
    parts.remove(parts.size() - 1);
    List addresses = lookup(target);
    System.out.println("addresses: " + addresses);
    if (addresses == null) {
      return null;
    }
    if (parts.size() == 0) {
      return addresses;
    }
    else {
      // Recurse.
      String address = (String) addresses.get(0);
      if (address == null) {
        return null;
      }
      List aparts = StringUtils.split(address, ",");
      String host = (String) aparts.get(0);
      String remoteName = (String) aparts.get(1);
      Lookup remoteLookup = (Lookup) 
        XmlRpcProxy.
        newInstance(new Class[] { Lookup.class },
          host + "#" + remoteName);
      return remoteLookup.resolve(StringUtils.join(parts, "."));
    }
  }

}
