/*
 * Calls the node's RPC2 endpoint with hand-written XML and through XmlRpcProxy, and checks how
 * ListSerializer writes a List. Every handler name used comes from the address TestNode sets,
 * whose name part is "lookup".
 */
package melnelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.tm.xmlrpc.Call;
import com.tm.xmlrpc.HTTPTransport;
import com.tm.xmlrpc.Serializer;
import com.tm.xmlrpc.SerializerFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.apache.xmlrpc.XmlRpcException;
import org.junit.BeforeClass;
import org.junit.Test;

import dalnetix.Config;
import dalnetix.TestNode;
import dalnetix.lookup.Lookup;

public class XmlRpcTest {

  @BeforeClass
  public static void start() throws Exception {
    TestNode.start();
  }

  /**
   * The call takes one string parameter, with arg inserted unescaped, and the result is the
   * response body whatever its status.
   */
  static String call(String method, String arg) throws Exception {
    return TestNode.request("POST", "RPC2", "<?xml version=\"1.0\"?><methodCall><methodName>"
        + method + "</methodName><params><param><value><string>" + arg
        + "</string></value></param></params></methodCall>")[1];
  }

  /**
   * Any name looked up here resolves to a one-element array holding the node's own address.
   */
  static String addressArray() {
    return "<array><data><value>" + Config.address + "</value></data></array>";
  }

  @Test
  public void endpointRunsTheHandlerNamedBeforeTheDot() throws Exception {
    assertTrue(call("lookup.lookup", "x").contains(addressArray()));
    // An unknown handler prefix and an unknown method on a known handler both come back as a fault
    // in the body.
    assertTrue(call("nobody.lookup", "x").contains("faultString"));
    assertTrue(call("lookup.nothing", "x").contains("faultString"));
  }

  @Test
  public void resolveRecursesThroughTheNodeAddress() throws Exception {
    // A dotted name resolves to the node's own address as well.
    assertTrue(call("lookup.resolve", "a.b.c").contains(addressArray()));
  }

  @Test
  public void proxyCallsTheNamedObjectAndThrowsAFault() throws Exception {
    Lookup lookup = (Lookup) XmlRpcProxy.newInstance(Lookup.class, TestNode.base, "lookup");
    assertEquals(Arrays.asList(Config.address), lookup.lookup("x"));
    Lookup nobody = (Lookup) XmlRpcProxy.newInstance(Lookup.class, TestNode.base, "nobody");
    // A proxy for an unregistered name throws XmlRpcException when called.
    assertThrows(XmlRpcException.class, () -> nobody.lookup("x"));
  }

  @Test
  public void listTravelsAsTheArrayOfAVector() throws Exception {
    List list = new ArrayList(Arrays.asList("a", "b"));
    // The array XML that the Vector serializer writes is what ListSerializer must match for an
    // ArrayList; it must also deserialize to a Vector.
    String array = SerializerFactory.getInstance().getSerializer(Vector.class).serialize(null, new Vector(list));
    Serializer lists = new ListSerializer();
    assertEquals(array, lists.serialize(null, list));
    assertEquals(Vector.class, lists.deserialize(list, List.class).getClass());

    final ByteArrayOutputStream sent = new ByteArrayOutputStream();
    // The transport records the request bytes before posting them, so the test can check the list
    // parameter went out as that same array.
    Call call = new Call(request -> {
      sent.write(request);
      return new HTTPTransport(TestNode.base + "RPC2").send(request);
    });
    call.setMethodName("lookup.lookup");
    call.addParameter(list);
    call.sendCall();
    assertTrue(sent.toString("UTF-8").contains("<param>" + array + "</param>"));
  }
}
