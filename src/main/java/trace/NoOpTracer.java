/*
 * Tracer with no behaviour; TracerHolder creates it as the tracer instance.
 */
package trace;

public final class NoOpTracer implements TracerHolder.Tracer {

}
