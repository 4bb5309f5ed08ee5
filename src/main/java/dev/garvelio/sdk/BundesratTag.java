package dev.garvelio.sdk;

import app.sdkgen.client.Parser;
import app.sdkgen.client.TagAbstract;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.apache.hc.client5.http.classic.HttpClient;

/**
 * Endpoints under /bundesrat. No endpoint of this tag is written yet.
 */
public class BundesratTag extends TagAbstract {
    public BundesratTag(HttpClient httpClient, ObjectMapper objectMapper, Parser parser) {
        super(httpClient, objectMapper, parser);
    }
}
