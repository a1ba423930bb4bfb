/*
 * Declares the call that MulticastProxy intercepts to register a delegate.
 */
package melnelin;

public interface Multicaster {
    public void addDestination(Object o); 
}
