/*
 * Holds a lazily created tracer. getInstance creates a NoOpTracer on first use with double-checked
 * locking on the volatile field, and ensureInitialized only triggers that creation.
 */
package trace;

public final class TracerHolder {

    public static volatile NoOpTracer instance = null;

    public static TracerHolder.Tracer getInstance() {
        if (TracerHolder.instance == null) {
            synchronized (TracerHolder.class) {
                if (TracerHolder.instance == null) {
                    instance = new NoOpTracer();
                }
            }
        }

        return instance;
    }

    public static void ensureInitialized() {
        getInstance().getClass();
    }

    /**
     * Marker interface with no methods; NoOpTracer implements it.
     */
    public interface Tracer {
    }
}
