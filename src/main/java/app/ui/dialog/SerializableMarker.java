/*
 * Empty Serializable class with no fields or methods of its own.
 */
package app.ui.dialog;

import java.io.Serializable;

public final class SerializableMarker implements Serializable {}
