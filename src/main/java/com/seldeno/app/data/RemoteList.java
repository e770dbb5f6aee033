/*
 * Holds boxed remote ids with no logic; rids starts empty, never null.
 */
package com.seldeno.app.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Remote ids in the order they should be tried.
 */
public class RemoteList {
    public List<Integer> rids = new ArrayList<>();
}
