/*
 * Declares the package's C2D_MESSAGE permission name as a string constant.
 */
package pearl.profile.picmaker;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="pearl.profile.picmaker.permission.C2D_MESSAGE";
  }
}
