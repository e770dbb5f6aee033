/*
 * Lets a wheel render any item type by asking it for its label.
 */
package app.picker;

/**
 * An item a picker wheel shows by this text.
 */
public interface TextProvider {
    String provideText();
}
