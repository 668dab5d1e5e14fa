package com.obtevan.spase.cache.event;

/**
 * The changed tenant, by id and code; also read from the JSON of a Redis message.
 */
public class TenantChanged {

    private String id;

    private String code;

    /**
     * The no-argument constructor lets a JSON reader create the object from a message.
     */
    public TenantChanged() {
    }

    public TenantChanged(String id, String code) {
        this.id = id;
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }
}
