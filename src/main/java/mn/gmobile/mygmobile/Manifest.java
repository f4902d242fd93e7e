/*
 * Holds two custom permission name strings as constants for code that refers to them.
 */
package mn.gmobile.mygmobile;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "mn.gmobile.mygmobile.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "mn.gmobile.mygmobile.permission.MAPS_RECEIVE";
    }
}
