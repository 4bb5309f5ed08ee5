package dev.garvelio.sdk;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * A job offer and where it is.
 */
public class Job {
    private String id;
    private String title;
    private JobLocation location;

    @JsonSetter("id")
    public void setId(String value) {
        this.id = value;
    }

    @JsonGetter("id")
    public String getId() {
        return this.id;
    }

    @JsonSetter("title")
    public void setTitle(String value) {
        this.title = value;
    }

    @JsonGetter("title")
    public String getTitle() {
        return this.title;
    }

    @JsonSetter("location")
    public void setLocation(JobLocation value) {
        this.location = value;
    }

    @JsonGetter("location")
    public JobLocation getLocation() {
        return this.location;
    }
}
