package in.prilador.user;

/**
 * The build's constants (what the Android Gradle plugin would generate): version 0.0.17, code 17,
 * as the manifest gives them.
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "in.prilador.user";
  public static final int VERSION_CODE = 17;
  public static final String VERSION_NAME = "0.0.17";
}
