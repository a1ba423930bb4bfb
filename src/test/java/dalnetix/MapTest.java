/*
 * Drives the shared Mapper through the node's map endpoint, one event per request, then checks its
 * fields directly. Both tests act on the one Config.mapper, so each uses its own node names.
 */
package dalnetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

public class MapTest {

  @BeforeClass
  public static void start() throws Exception {
    TestNode.start();
  }

  /**
   * Every valid event must answer 200.
   */
  static void map(String query) throws Exception {
    assertEquals("200", TestNode.request("GET", "map?event=" + query, null)[0]);
  }

  @Test
  public void eventsBuildTheMapAndTakeItDown() throws Exception {
    Mapper mapper = Config.mapper;
    map("join&address1=A");
    map("join&address1=B");
    map("connect&address1=A&address2=B");
    map("store&address1=A&key=K");
    // Insert only prints, so the checks below cover join, connect and store alone.
    map("insert&address1=A&address2=B&key=K");
    assertTrue(mapper.nodes.containsAll(Arrays.asList("A", "B")));
    assertTrue(((Set) mapper.links.get("B")).contains("A"));
    assertTrue(((Set) mapper.keys.get("A")).contains("K"));
    map("disconnect&address1=A&address2=B");
    map("delete&address1=A&key=K");
    // Disconnect and delete empty the sets but keep the entries, so get("B") is not null.
    assertFalse(((Set) mapper.links.get("B")).contains("A"));
    assertFalse(((Set) mapper.keys.get("A")).contains("K"));
    map("part&address1=A");
    assertFalse(mapper.nodes.contains("A"));

    // An unknown event answers 503 with the event named.
    String[] answer = TestNode.request("GET", "map?event=bogus", null);
    assertEquals("503", answer[0]);
    assertTrue(answer[1].contains("Invalid event: bogus"));
  }

  @Test
  public void partAndDisconnectLeaveTheRestAsItWas() throws Exception {
    Mapper mapper = Config.mapper;
    map("join&address1=C");
    map("join&address1=D");
    map("join&address1=E");
    map("connect&address1=C&address2=D");
    map("connect&address1=D&address2=E");
    map("store&address1=D&key=K2");
    map("disconnect&address1=C&address2=D");
    // After C and D disconnect, D is still linked to E alone.
    assertEquals(Set.of("E"), mapper.links.get("D"));
    // Parting E removes E from the set of each node linked to it. D is left with an empty link set
    // and keeps its keys.
    map("part&address1=E");
    assertTrue(mapper.nodes.containsAll(Arrays.asList("C", "D")));
    assertTrue(((Set) mapper.links.get("D")).isEmpty());
    assertEquals(Set.of("K2"), mapper.keys.get("D"));
  }
}
