package com.obtevan.spase.cache.event;

/**
 * The changed tenant, by id and code; also read from the JSON of a Redis message.
 */
public class TenantChanged {

    private String id;

    private String code;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
