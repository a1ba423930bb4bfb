package dalnetix.search;

/**
 * The class of exceptions thrown when a program tries to access a file
 * of a type that it cannot manipulate.
 */
public class UnsupportedFormatException
    extends Exception {

}
