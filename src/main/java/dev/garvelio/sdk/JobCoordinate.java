package dev.garvelio.sdk;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * Latitude and longitude of a job's location.
 */
public class JobCoordinate {
    private Double lat;
    private Double lon;

    @JsonSetter("lat")
    public void setLat(Double value) {
        this.lat = value;
    }

    @JsonGetter("lat")
    public Double getLat() {
        return this.lat;
    }

    @JsonSetter("lon")
    public void setLon(Double value) {
        this.lon = value;
    }

    @JsonGetter("lon")
    public Double getLon() {
        return this.lon;
    }
}
