package dev.garvelio.sdk;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * A district; state holds the name of its state.
 */
public class District {
    private String id;
    private String name;
    private String state;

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

    @JsonSetter("state")
    public void setState(String value) {
        this.state = value;
    }

    @JsonGetter("state")
    public String getState() {
        return this.state;
    }
}
