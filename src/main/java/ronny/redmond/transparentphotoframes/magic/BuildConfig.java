package ronny.redmond.transparentphotoframes.magic;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
