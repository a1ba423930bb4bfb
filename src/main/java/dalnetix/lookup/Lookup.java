/*
 * Declares the name service contract: names map to lists of addresses, can be registered singly or
 * as a list, resolved by dotted path, and forgotten.
 */
package dalnetix.lookup;

import java.util.List;

/**
 * An interface providing methods for resolving names to addresses.
 */
public interface Lookup {
  public String connect(String name, int strategy);
  public void associate(String name, String address, boolean replicate)
    throws Exception;
  public void associate(String name, List addresses, boolean replicate)
    throws Exception;
  public List resolve(String name)
    throws Exception;
  public List lookup(String name)
    throws Exception;
  public void forget(String name);
}
