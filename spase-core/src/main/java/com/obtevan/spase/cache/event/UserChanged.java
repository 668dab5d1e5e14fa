package com.obtevan.spase.cache.event;

/**
 * The changed user, by id and name; also read from the JSON of a Redis message.
 */
public class UserChanged {

    private String id;

    private String username;

    /**
     * The no-argument constructor lets a JSON reader create the object from a message.
     */
    public UserChanged() {
    }

    public UserChanged(String id, String username) {
        this.id = id;
        this.username = username;
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }
}
