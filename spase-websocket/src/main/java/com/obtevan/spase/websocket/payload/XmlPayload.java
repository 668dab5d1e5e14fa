/*
 * Holds an object of any type and labels it as XML, returning it unchanged with no conversion done
 * here.
 */
package com.obtevan.spase.websocket.payload;

import com.obtevan.spase.websocket.Payload;

import org.springframework.util.MimeType;
import org.springframework.util.MimeTypeUtils;

public class XmlPayload<T> implements Payload<T> {

    private T body;

    public XmlPayload(T body) {
        this.body = body;
    }

    @Override
    public MimeType getContentType() {
        return MimeTypeUtils.APPLICATION_XML;
    }

    @Override
    public T getBody() {
        return body;
    }
}
