/*
 * Gathers every metadata store interface into one abstract type for implementations.
 */
package dalnetix.search;

public abstract class TripleStore
  implements 
    Search, 
    Fetch, 
    Add, 
    SearchSet, 
    Update, 
    Entity, 
    NTriple, 
    EventNotification, 
    Super 
{}
