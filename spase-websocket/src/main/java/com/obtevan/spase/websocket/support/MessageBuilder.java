/*
 * Builds a message by pairing a target with a payload and handing both to a MessageDispatcher.
 * Static entry points choose the target: user returns an intermediate builder whose next or to
 * creates a user target, while broadcast and queue create topic or queue targets directly. Each
 * body-setting method replaces any earlier payload, so only the last one called is sent, and
 * accept must come after one of them.
 */
package com.obtevan.spase.websocket.support;

import com.obtevan.spase.websocket.MessageDispatcher;
import com.obtevan.spase.websocket.Payload;
import com.obtevan.spase.websocket.Target;
import com.obtevan.spase.websocket.impl.QueueTarget;
import com.obtevan.spase.websocket.impl.TopicTarget;
import com.obtevan.spase.websocket.impl.UserTarget;
import com.obtevan.spase.websocket.payload.Base64Payload;
import com.obtevan.spase.websocket.payload.BinaryPayload;
import com.obtevan.spase.websocket.payload.JsonPayload;
import com.obtevan.spase.websocket.payload.TextPayload;

public class MessageBuilder {

    public static class PreMessageBuilder {

        private String[] users;

        PreMessageBuilder(String[] users) {
            this.users = users;
        }

        public MessageBuilder next() {
            return new MessageBuilder(new UserTarget(users));
        }

        public MessageBuilder to(String channel) {
            return new MessageBuilder(new UserTarget(users, channel));
        }
    }

    public static PreMessageBuilder user(String... users) {
        return new PreMessageBuilder(users);
    }

    public static MessageBuilder broadcast(String... channel) {
        return new MessageBuilder(new TopicTarget(channel));
    }

    public static MessageBuilder queue(String... channel) {
        return new MessageBuilder(new QueueTarget(channel));
    }

    private Target target;

    private Payload payload;

    public MessageBuilder(Target target) {
        this.target = target;
    }

    /**
     * Any object becomes a JSON payload; passing null still stores a payload object, so accept
     * will not reject it.
     */
    public <T> MessageBuilder body(T body) {
        this.payload = new JsonPayload<T>(body);
        return this;
    }

    public MessageBuilder text(String body) {
        this.payload = new TextPayload(body);
        return this;
    }

    public MessageBuilder binary(byte[] body) {
        this.payload = new BinaryPayload(body);
        return this;
    }

    public MessageBuilder base64(byte[] body) {
        this.payload = new Base64Payload(body);
        return this;
    }

    public void accept(MessageDispatcher messageDispatcher) {
        // Rejects accept when no body method has run; nothing is cleared afterwards, so accept can
        // be repeated with the same target and payload.
        if (payload == null) {
            throw new UnsupportedOperationException("Please setup payload before send.");
        }

        messageDispatcher.dispatch(target, payload);
    }
}
