package o;

/**
 * Type codes of the resources a worker provider hands out.
 */
public final class ResourceTypes {

    public static final int WORKER = 1;

    private ResourceTypes() {
    }
}
