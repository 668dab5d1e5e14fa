/*
 * Carries raw bytes as an octet-stream payload, handing back the same array it was given without
 * encoding or copying it.
 */
package com.obtevan.spase.websocket.payload;

import com.obtevan.spase.websocket.Payload;

import org.springframework.util.MimeType;
import org.springframework.util.MimeTypeUtils;

public class BinaryPayload implements Payload<byte[]> {

    private byte[] body;

    public BinaryPayload(byte[] body) {
        this.body = body;
    }

    @Override
    public MimeType getContentType() {
        return MimeTypeUtils.APPLICATION_OCTET_STREAM;
    }

    @Override
    public byte[] getBody() {
        return body;
    }
}
