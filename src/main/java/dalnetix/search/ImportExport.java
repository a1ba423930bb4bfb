package dalnetix.search;

/**
 * Import and export rdf files.
 */
public interface ImportExport {

  int importFile(String filename, String dbName);

  int exportFile(String filename, String dbName);

}
