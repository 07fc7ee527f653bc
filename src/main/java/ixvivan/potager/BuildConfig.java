package ixvivan.potager;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
