/*
 * Thrown by the tags for the recognized error statuses 400, 404 and 500. It carries the parsed
 * Response body.
 */
package dev.garvelio.sdk;

import app.sdkgen.client.Exception.KnownStatusCodeException;

public class ResponseException extends KnownStatusCodeException {
    private Response payload;

    public ResponseException(Response payload) {
        super("The server returned an error");
        this.payload = payload;
    }

    public Response getPayload() {
        return this.payload;
    }
}
