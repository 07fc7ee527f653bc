/*
 * Holds the app's custom permission names as string constants for code that refers to them.
 */
package ixvivan.potager;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE = "ixvivan.potager.permission.C2D_MESSAGE";
    public static final java.lang.String RECEIVE_ADM_MESSAGE = "ixvivan.potager.permission.RECEIVE_ADM_MESSAGE";
  }
}
