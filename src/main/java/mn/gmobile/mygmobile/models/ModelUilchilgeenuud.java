/*
 * Holds one private int, turul, with no constructor or accessors declared.
 */
package mn.gmobile.mygmobile.models;

public class ModelUilchilgeenuud {

    private int turul;
}
