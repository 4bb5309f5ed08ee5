/*
 * Jackson data holder for a job's location: zip, place, state and country as strings, plus a
 * nested JobCoordinate. Each field is read and written through an annotated getter and setter pair
 * under the same JSON key.
 */
package dev.garvelio.sdk;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

public class JobLocation {
    private String zip;
    private String place;
    private String state;
    private String country;
    /**
     * Nested object that stays null when the JSON lacks the key, since nothing initializes it.
     */
    private JobCoordinate coordinate;

    /**
     * The annotation string, not the method name, ties each accessor to its JSON key.
     */
    @JsonSetter("zip")
    public void setZip(String value) {
        this.zip = value;
    }

    @JsonGetter("zip")
    public String getZip() {
        return this.zip;
    }

    @JsonSetter("place")
    public void setPlace(String value) {
        this.place = value;
    }

    @JsonGetter("place")
    public String getPlace() {
        return this.place;
    }

    @JsonSetter("state")
    public void setState(String value) {
        this.state = value;
    }

    @JsonGetter("state")
    public String getState() {
        return this.state;
    }

    @JsonSetter("country")
    public void setCountry(String value) {
        this.country = value;
    }

    @JsonGetter("country")
    public String getCountry() {
        return this.country;
    }

    @JsonSetter("coordinate")
    public void setCoordinate(JobCoordinate value) {
        this.coordinate = value;
    }

    @JsonGetter("coordinate")
    public JobCoordinate getCoordinate() {
        return this.coordinate;
    }
}
