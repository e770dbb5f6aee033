/*
 * Contract for parsers that build one value from a whole JSON array.
 */
package app.parser;

import org.json.JSONArray;

/**
 * Turns a JSON array into a value of type T.
 */
public interface JsonArrayParser<T> {

    T parse(JSONArray jArray);
}
