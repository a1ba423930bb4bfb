/*
 * Holds the node's settings and shared components as static state. A setting comes from the
 * classpath resource node.properties unless a system property of the same name overrides it. The
 * address is read once, when the class initializes, so that property must be set before Config is
 * first used. The static block registers a SelfLookup in handlers, and both getHandler and the
 * XML-RPC server's handler mapping read that table. init() then builds the stores once, from the
 * data and metadata directory settings.
 */
package dalnetix;

import com.tm.xmlrpc.SerializerFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import org.apache.xmlrpc.Invoker;
import org.apache.xmlrpc.XmlRpcHandlerMapping;
import org.apache.xmlrpc.XmlRpcServer;
import org.apache.xmlrpc.XmlRpcWorker;

import dalnetix.lookup.SelfLookup;
import dalnetix.util.StringUtils;
import melnelin.ListSerializer;

/**
 * The node's settings and shared components.  Settings come from
 * node.properties, each overridden by a system property of the same name.
 */
public class Config {

  /**
   * Static fields initialize in textual order, so this one must stay first: address and the static
   * block below read it.
   */
  static Properties settings = loadSettings();

  /** The node's address, of the form [host],[name]. */
  public static String address = setting("node.address");

  /** Named handlers, served by getHandler and by the XML-RPC server alike. */
  public static Hashtable handlers = new Hashtable();

  public static XmlRpcServer callManager = new XmlRpcServer() {
    protected XmlRpcWorker createWorker() {
      return new XmlRpcWorker(new XmlRpcHandlerMapping() {
        public Object getHandler(String methodName) throws Exception {
          // The handler name is the text before the last dot: "lookup.resolve" looks up "lookup".
          // A name with no dot, or with an unregistered prefix, throws, and the caller gets a
          // fault.
          int dot = methodName.lastIndexOf('.');
          Object handler = dot < 0 ? null : handlers.get(methodName.substring(0, dot));
          if (handler == null) {
            throw new Exception("No handler for " + methodName);
          }
          return new Invoker(handler);
        }
      });
    }
  };

  public static DataStore dataStore;
  public static ReferenceStore refStore;
  public static MetadataDatabase metaDb;
  public static Mapper mapper;

  static {
    handlers.put(StringUtils.split(address, ",").get(1), new SelfLookup());
    SerializerFactory.getInstance().setSerializer(List.class, new ListSerializer());
  }

  /**
   * The null check on dataStore makes repeated calls do nothing, and synchronized keeps two
   * callers from building the stores twice.
   */
  public static synchronized void init() {
    if (dataStore != null) {
      return;
    }
    dataStore = new DataStore(new File(setting("node.data")));
    refStore = new ReferenceStore();
    metaDb = new MetadataDatabase(new File(setting("node.metadata")));
    mapper = new Mapper();
  }

  public static Object getHandler(String name) {
    return handlers.get(name);
  }

  public static String setting(String name) {
    // The system property wins, then the file's value; if neither is set, the result is null.
    return System.getProperty(name, settings.getProperty(name));
  }

  static Properties loadSettings() {
    Properties p = new Properties();
    try {
      InputStream in = Config.class.getResourceAsStream("/node.properties");
      p.load(in);
      in.close();
    }
    catch (IOException e) {
      // A read failure is only printed, so the settings fall back to system properties alone.
      e.printStackTrace();
    }
    return p;
  }
}
