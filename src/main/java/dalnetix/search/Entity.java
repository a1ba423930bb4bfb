package dalnetix.search;

import java.net.URISyntaxException;

/**
 * Provides namespace management operations to manage "While"
 * properties of metadata sets.
 */

public interface Entity {

  /**
   * Split a While element out of the subject part of an
   * rdf statement, if it exists.  This is used to determine
   * whether the metadata set specified should be used to find
   * the statement.
   *
   * @return The While portion of the "subject term" if it exists,
   * 		null otherwise.
   */
  String isolateSubjects(String subject)
    throws URISyntaxException;

  /**
   * Split a While element out of the predicate part of an
   * rdf statement, if it exists.
   *
   * @return The While portion of the "predicate term" if it exists,
   * 		null otherwise.
   */
  String isolatePredicates(String predicate);

  /**
   * Split a While element out of the object part of an
   * rdf statement, if it exists.
   *
   * @return The While portion of the "object term" if it exists,
   * 		null otherwise.
   */
  String isolateObjects(String object)
    throws Exception;

  /*
   * Functions for expanding qualified entities into a format that is usable
   * by lower level namespace code. 
   */

  /** Expand subject term into full uri */
  String expandSubjects(String metadataSet, String entity);

  /** Expand predicate term into full uri */
  String expandPredicates(String metadataSet, String entity);

  /** Expand object term into full uri */
  String expandObjects(String metadataSet, String entity);

}
