/*
 * Wraps raw bytes as a plain-text payload whose body is their Base64 text.
 */
package com.obtevan.spase.websocket.payload;

import com.obtevan.spase.websocket.Payload;

import org.springframework.util.Base64Utils;
import org.springframework.util.MimeType;
import org.springframework.util.MimeTypeUtils;

public class Base64Payload implements Payload<String> {

    private byte[] body;

    public Base64Payload(byte[] body) {
        this.body = body;
    }


    @Override
    public MimeType getContentType() {
        return MimeTypeUtils.TEXT_PLAIN;
    }

    @Override
    public String getBody() {
        // Encodes on each call, so later changes to the stored array appear in the result.
        return Base64Utils.encodeToString(body);
    }
}
