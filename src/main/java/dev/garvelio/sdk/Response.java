package dev.garvelio.sdk;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * The error body the server sends with 400, 404 and 500.
 */
public class Response {
    private Boolean success;
    private String message;

    @JsonSetter("success")
    public void setSuccess(Boolean value) {
        this.success = value;
    }

    @JsonGetter("success")
    public Boolean getSuccess() {
        return this.success;
    }

    @JsonSetter("message")
    public void setMessage(String value) {
        this.message = value;
    }

    @JsonGetter("message")
    public String getMessage() {
        return this.message;
    }
}
