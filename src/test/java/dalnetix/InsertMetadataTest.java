/*
 * Tests insert and addMetadata end to end against the running node, then checks what they left in
 * Config's stores and metadata files. A last test writes N-Triples and reads them back through
 * NTripleFetch.
 */
package dalnetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import dalnetix.node.AddMetadata;
import dalnetix.ntriple.NTripleWriter;
import dalnetix.ntriple.Triple;
import dalnetix.search.NTripleFetch;
import dalnetix.search.UnsupportedFormatException;
import dalnetix.search.UnsupportedProtocolException;

public class InsertMetadataTest {

  @BeforeClass
  public static void start() throws Exception {
    TestNode.start();
  }

  @Test
  public void insertStoresTheBodyAndTheReference() throws Exception {
    // The address parameter names the peer, and the stored key is "/k1", the path after insert.
    String[] answer = TestNode.request("POST", "insert/k1?address=http://peer:8080/", "some bytes");
    assertEquals("200", answer[0]);
    assertEquals("Success.", answer[1].trim());
    assertEquals("some bytes", new String(new AddMetadata().getData("/k1").readAllBytes(), "UTF-8"));
    assertTrue(((List) Config.refStore.references.get("http://peer:8080/")).contains("/k1"));
    // k1 is a file now, so nothing can be stored below it
    assertEquals("500", TestNode.request("POST", "insert/k1/sub", "x")[0]);
  }

  @Test
  public void addMetadataAppendsOneTriplePerField() throws Exception {
    // a directory where the db's file should be: nothing can be appended
    File file = new File(new java.net.URL(Config.metaDb.loadMetadata("default")).getPath());
    // A directory sits where the db's .nt file should be, so the append fails and the node answers
    // 500.
    file.mkdirs();
    assertEquals("500", TestNode.request("GET", "addMetadata?db=default&identifier=http://x/doc1", null)[0]);
    // Removing the empty directory lets the next request create the file.
    file.delete();

    // The + in the query decodes to a space, so the stored title is "Two words" with the
    // identifier as its subject.
    String[] answer = TestNode.request("GET",
        "addMetadata?db=default&identifier=http://x/doc1&title=Two+words", null);
    assertEquals("200", answer[0]);
    List triples = new NTripleFetch().fetch(Config.metaDb.loadMetadata("default"));
    assertTrue(triples.contains(Arrays.asList(Arrays.asList(Triple.RESOURCE, "http://x/doc1"),
        "http://purl.org/dc/elements/1.1/title", Arrays.asList(Triple.STRING, "Two words"))));

    // A request without an identifier is refused with 503 and a message naming the field.
    answer = TestNode.request("POST", "addMetadata?db=default&title=x", "");
    assertEquals("503", answer[0]);
    assertTrue(answer[1].contains("You must fill in a identifier field."));
  }

  @Test
  public void nTriplesAreReadBackAsWritten() throws Exception {
    File file = new File(TestNode.dir, "x.nt");
    // The literal holds quotes, an ampersand and angle brackets, and it must come back exactly
    // equal after writing.
    List triple = Arrays.asList(Arrays.asList(Triple.NODE, "n1"), "http://p",
        Arrays.asList(Triple.LITERAL, "a \"quoted\" & <odd> value"));
    PrintWriter out = new PrintWriter(new FileWriter(file));
    NTripleWriter.add(out, Arrays.asList(triple));
    out.close();
    assertEquals(Arrays.asList(triple), new NTripleFetch().fetch("file:" + file.getAbsolutePath()));
    // Only file: URLs naming .nt files are read; an http URL or another extension throws its own
    // exception.
    assertThrows(UnsupportedProtocolException.class, () -> new NTripleFetch().fetch("http://localhost/x.nt"));
    assertThrows(UnsupportedFormatException.class, () -> new NTripleFetch().fetch("file:/x.txt"));
  }
}
