/*
 * Type token for List<SpList.Sp>. It is subclassed so the generic argument survives at runtime,
 * letting Refreshable.request parse the SP list reply into that type.
 */
package com.hzy.tvmao.recognize;

import com.hzy.tvmao.utils.json.TypeReference;
import com.seldeno.app.data.SpList;

import java.util.List;

class SpListTypeToken extends TypeReference<List<SpList.Sp>> {
    final RemoteRecognizer remoteRecognizer;

    public SpListTypeToken(RemoteRecognizer remoteRecognizer) {
        this.remoteRecognizer = remoteRecognizer;
    }
}
