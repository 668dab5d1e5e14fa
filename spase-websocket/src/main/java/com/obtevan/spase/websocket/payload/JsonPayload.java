/*
 * Holds an object of any type and labels it as JSON; the object is returned unchanged, with no
 * serialization done here.
 */
package com.obtevan.spase.websocket.payload;

import com.obtevan.spase.websocket.Payload;

import org.springframework.util.MimeType;
import org.springframework.util.MimeTypeUtils;

public class JsonPayload<T> implements Payload<T> {

    private T body;

    public JsonPayload(T body) {
        this.body = body;
    }

    @Override
    public MimeType getContentType() {
        return MimeTypeUtils.APPLICATION_JSON;
    }

    @Override
    public T getBody() {
        return body;
    }
}
