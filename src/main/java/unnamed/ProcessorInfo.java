package unnamed;

/**
 * The processor count is read once when the class loads and is never refreshed. It is at least 1.
 */
public abstract class ProcessorInfo {
    /**
     * The number of available processors.
     */
    public static final int AVAILABLE_PROCESSORS = Runtime.getRuntime().availableProcessors();
}
