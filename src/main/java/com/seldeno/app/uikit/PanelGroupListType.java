/*
 * Java erases a plain List's element type, so the type argument is kept in the declared superclass
 * instead.
 */
package com.seldeno.app.uikit;

import com.hzy.tvmao.utils.json.TypeReference;

import app.remote.keymap.PanelGroup;

import java.util.List;

/**
 * Type token that keeps the List<PanelGroup> element type available at runtime for JSON parsing.
 */
class PanelGroupListType extends TypeReference<List<PanelGroup>> {
    public PanelGroupListType() {
    }
}
