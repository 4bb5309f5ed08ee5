package dev.garvelio.sdk;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * A hospital.
 */
public class Hospital {
    private String id;
    private String name;

    @JsonSetter("id")
    public void setId(String value) {
        this.id = value;
    }

    @JsonGetter("id")
    public String getId() {
        return this.id;
    }

    @JsonSetter("name")
    public void setName(String value) {
        this.name = value;
    }

    @JsonGetter("name")
    public String getName() {
        return this.name;
    }
}
