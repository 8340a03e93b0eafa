package saltar.pantallas;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
