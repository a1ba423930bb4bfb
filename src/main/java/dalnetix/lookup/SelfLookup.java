/*
 * Lookup that answers every name with the local node's own address from Config; registering,
 * forgetting and connecting do nothing.
 */
package dalnetix.lookup;

import java.util.List;
import java.util.Vector;

import dalnetix.Config;

/**
 * Implements a subset of the Lookup interface.
 */
public class SelfLookup
    extends AbstractLookup {

  public SelfLookup() {}

  public void associate(String name, List addresses, boolean replicate)
    {}

  public void forget(String name)
    {}

  public List lookup(String name) {
    // A new list is built on each call.
    List l = new Vector();
    l.add(Config.address);
    return l;
  }

  public String connect(String name, int strategy)
    {return null;}

}
