/*
 * Holds a string returned unchanged under the plain-text content type, the same type Base64Payload
 * reports, so the two differ only in how the body is produced.
 */
package com.obtevan.spase.websocket.payload;

import com.obtevan.spase.websocket.Payload;

import org.springframework.util.MimeType;
import org.springframework.util.MimeTypeUtils;

public class TextPayload implements Payload<String> {

    private String body;

    public TextPayload(String body) {
        this.body = body;
    }


    @Override
    public MimeType getContentType() {
        return MimeTypeUtils.TEXT_PLAIN;
    }

    @Override
    public String getBody() {
        return body;
    }
}
