package unnamed;

public abstract class ZeroConstants {
    public static final int NONE = 0;

    static {
        int i = Version.level;
    }
}
