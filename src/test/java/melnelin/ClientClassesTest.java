/*
 * Tests client-side helpers directly, without the node. The helpers are a proxy that forwards each
 * call to several delegates, a triple store built on AbstractTripleStore, an indexed view of a
 * set, a parsed statement, a stream splitter and the lookup's convenience calls. Store records
 * each add and remove in its log, so the order of calls can be checked.
 */
package melnelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.junit.Test;

import dalnetix.lookup.SelfLookup;
import dalnetix.ntriple.Triple;
import dalnetix.search.AbstractTripleStore;
import dalnetix.search.SetList;
import dalnetix.search.Statement;
import dalnetix.util.Ping;
import dalnetix.util.Splitter;

public class ClientClassesTest {

  @Test
  public void multicastProxyCallsEveryDelegateInOrder() {
    // Both delegates run in the order they were added, and the proxy answers with the last one's
    // result, "2".
    Object proxy = MulticastProxy.newInstance(new Class[] { Ping.class });
    final List calls = new Vector();
    ((Multicaster) proxy).addDestination((Ping) () -> { calls.add("first"); return "1"; });
    ((Multicaster) proxy).addDestination((Ping) () -> { calls.add("second"); return "2"; });
    assertEquals("2", ((Ping) proxy).ping());
    assertEquals(Arrays.asList("first", "second"), calls);
    // toString has a fixed prefix. equals and hashCode go by identity, so two proxies of the same
    // interface differ.
    assertTrue(proxy.toString().startsWith("MulticastProxy: <"));
    assertTrue(proxy.equals(proxy));
    assertNotEquals(proxy, MulticastProxy.newInstance(new Class[] { Ping.class }));
    assertEquals(System.identityHashCode(proxy), proxy.hashCode());
  }

  /** A store as a caller writes it: it logs what it is asked to do. */
  static class Store extends AbstractTripleStore {
    /**
     * Each add or remove appends one entry here, naming the statement's predicate.
     */
    List log = new Vector();

    Store() throws Exception {}

    /**
     * Besides logging, add passes the statement to addNotifier, so a store registered with
     * addAddListener sees it too.
     */
    public int add(String db, List s) throws IOException {
      log.add("add " + s.get(1));
      addNotifier.add(db, s);
      return 0;
    }

    /**
     * Remove only logs and does not notify, so the listener's log never shows a remove.
     */
    public void remove(String db, List s) { log.add("remove " + s.get(1)); }
    /**
     * Returning db and match shows which defaults the shorter search overloads pass.
     */
    public String search(String s, String p, String o, String db, String match) { return db + " " + match; }
    /**
     * The remaining members are not used by these tests and return null.
     */
    public List fetch(String path) { return null; }
    public List fetchEntities(String path) { return null; }
    public String freezeNow(String path) { return null; }
    public String intersection(String uri1, String uri2) { return null; }
    public String isolateSubjects(String subject) { return null; }
    public String isolatePredicates(String predicate) { return null; }
    public String isolateObjects(String object) { return null; }
    public String expandSubjects(String set, String entity) { return null; }
    public String expandPredicates(String set, String entity) { return null; }
    public String expandObjects(String set, String entity) { return null; }
    public String superSearch(String query, Map preferences) { return null; }
    public Map superFetch(String uri, String set, List result) { return null; }
  }

  @Test
  public void tripleStoreAddsReplacesAndNotifies() throws Exception {
    Store store = new Store();
    Store listener = new Store();
    store.addAddListener(listener);
    // makeTriple builds ((type subject) predicate (type object)), as the next check shows.
    List t1 = store.makeTriple(Triple.RESOURCE, "s", "p1", Triple.LITERAL, "o");
    assertEquals(Arrays.asList(Arrays.asList(Triple.RESOURCE, "s"), "p1", Arrays.asList(Triple.LITERAL, "o")), t1);
    List t2 = store.makeTriple(Triple.RESOURCE, "s", "p2", Triple.LITERAL, "o");
    // addAll adds p1, then p2. replace removes t1 and then adds t2, so the log ends with remove p1
    // and add p2, while the listener sees only the three adds.
    store.addAll("db", Arrays.asList(t1, t2));
    store.replace("db", t1, t2);
    assertEquals(Arrays.asList("add p1", "add p2", "remove p1", "add p2"), store.log);
    assertEquals(Arrays.asList("add p1", "add p2", "add p2"), listener.log);
    // Without a db, search uses "file:default"; the match mode defaults to "exact" in both
    // overloads.
    assertEquals("file:default exact", store.search("s", "p", "o"));
    assertEquals("db exact", store.search("s", "p", "o", "db"));
  }

  @Test
  public void setListIsReadByIndex() {
    // A LinkedHashSet keeps insertion order, so index 1 is "b".
    SetList list = new SetList(new LinkedHashSet(Arrays.asList("a", "b", "c")));
    assertEquals("b", list.get(1));
    assertEquals(1, list.listIterator(1).nextIndex());
    assertEquals(2, list.indexOf("c"));
    // set returns the old element and puts the new one in its place: the size stays 3 and "b" is
    // gone.
    assertEquals("b", list.set(1, "x"));
    assertEquals(3, list.size());
    assertFalse(list.contains("b"));
  }

  @Test
  public void statementsParseAndCompareByTheirParts() {
    // A statement keeps each part with its brackets or quotes, and equality and hash follow those
    // parts.
    Statement s = new Statement("<s> <p> \"o\"");
    assertEquals("<s>", s.subject);
    assertEquals("\"o\"", s.object);
    assertEquals(s, new Statement("<s> <p> \"o\""));
    assertEquals(s.hashCode(), new Statement("<s> <p> \"o\"").hashCode());
    assertFalse(s.equals(new Statement("<s> <p> \"x\"")));
    // A quoted object keeps its inner space instead of being cut at it.
    assertEquals("\"two words\"", new Statement("<s> <p> \"two words\"").object);
  }

  @Test
  public void splitterCopiesToEachTargetAndDropsOneThatFails() throws Exception {
    ByteArrayOutputStream one = new ByteArrayOutputStream();
    ByteArrayOutputStream two = new ByteArrayOutputStream();
    final int[] failures = { 0 };
    // The broken target throws on every write; failures counts how many writes reached it.
    OutputStream broken = new OutputStream() {
      public void write(int b) throws IOException {
        failures[0]++;
        throw new IOException("broken");
      }
    };
    // The checks run only after join(5000) returns. Both working targets hold all the bytes, and
    // the broken one was written to once, so it was dropped after its first failure.
    Splitter splitter = new Splitter(new ByteArrayInputStream("some bytes".getBytes()),
        new Vector(Arrays.asList(one, broken, two)));
    splitter.join(5000);
    assertEquals("some bytes", one.toString());
    assertEquals("some bytes", two.toString());
    assertEquals(1, failures[0]);
  }

  @Test
  public void lookupConveniencesAssociateOneAddress() throws Exception {
    final List calls = new Vector();
    // Overriding the list form of associate records what the convenience calls pass to it.
    SelfLookup lookup = new SelfLookup() {
      public void associate(String name, List addresses, boolean replicate) {
        calls.add(name + " " + addresses + " " + replicate);
      }
    };
    // link wraps the one address in a list, with 1 giving replicate true; associate with 0 gives
    // false.
    lookup.link("n", "a1", 1);
    lookup.associate("n", "a2", 0);
    assertEquals(Arrays.asList("n [a1] true", "n [a2] false"), calls);
  }
}
