/*
 * Subclass that fixes HashMap<Integer, String> as the target type for RemoteKey's JSON parsing.
 */
package com.seldeno.app.model.entity;

import com.hzy.tvmao.utils.json.TypeReference;

import java.util.HashMap;

class RemoteKeyMapType extends TypeReference<HashMap<Integer, String>> {
    public RemoteKeyMapType() { }
}
