package gesture;

/**
 * Marks a class that takes touch points for a TouchTarget (ControlHelper).
 */
public interface TouchDispatcher {
}
