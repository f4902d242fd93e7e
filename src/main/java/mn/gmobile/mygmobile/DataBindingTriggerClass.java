/*
 * Declares an empty public class that holds no fields or methods.
 */
package mn.gmobile.mygmobile;

public class DataBindingTriggerClass {
}
