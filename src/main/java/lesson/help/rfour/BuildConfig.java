package lesson.help.rfour;

public final class BuildConfig {
    public static final String APPLICATION_ID = "lesson.help.rfour";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "vivo";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 19;
    public static final String VERSION_NAME = "1.9";
}
