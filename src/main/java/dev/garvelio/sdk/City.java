package dev.garvelio.sdk;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * A city with the names of its state and district and its zip code.
 */
public class City {
    private String id;
    private String name;
    private String state;
    private String district;
    private String zipCode;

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

    @JsonSetter("district")
    public void setDistrict(String value) {
        this.district = value;
    }

    @JsonGetter("district")
    public String getDistrict() {
        return this.district;
    }

    @JsonSetter("zipCode")
    public void setZipCode(String value) {
        this.zipCode = value;
    }

    @JsonGetter("zipCode")
    public String getZipCode() {
        return this.zipCode;
    }
}
