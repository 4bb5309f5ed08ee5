/*
 * Wraps the autobahn routes of the remote API. getAll sends one GET and deserializes the 2xx body
 * into AutobahnCollection. The warning, parking lorry, closure and charging station accessors pass
 * the inherited HTTP client, JSON mapper and parser on to narrower tag objects.
 */
package dev.garvelio.sdk;

import app.sdkgen.client.Exception.ClientException;
import app.sdkgen.client.Exception.UnknownStatusCodeException;
import app.sdkgen.client.Parser;
import app.sdkgen.client.TagAbstract;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.hc.client5.http.classic.HttpClient;
import org.apache.hc.client5.http.classic.methods.HttpGet;
import org.apache.hc.core5.http.io.entity.EntityUtils;
import org.apache.hc.core5.net.URIBuilder;

public class AutobahnTag extends TagAbstract {
    public AutobahnTag(HttpClient httpClient, ObjectMapper objectMapper, Parser parser) {
        super(httpClient, objectMapper, parser);
    }

    /**
     * Builds a new sub-tag on every call and caches nothing. Every sub-tag shares the same three
     * collaborators as this tag.
     */
    public AutobahnWarningTag warning() {
        return new AutobahnWarningTag(httpClient, objectMapper, parser);
    }

    public AutobahnParkingLorryTag parkingLorry() {
        return new AutobahnParkingLorryTag(httpClient, objectMapper, parser);
    }

    public AutobahnClosureTag closure() {
        return new AutobahnClosureTag(httpClient, objectMapper, parser);
    }

    public AutobahnChargingStationTag chargingStation() {
        return new AutobahnChargingStationTag(httpClient, objectMapper, parser);
    }

    public AutobahnCollection getAll() throws ClientException {
        try {
            Map<String, Object> pathParams = new HashMap<String, Object>();
            Map<String, Object> queryParams_ = new HashMap<String, Object>();
            // Both maps and this list stay empty because the route has no placeholders or query
            // values, but parser.url and parser.query still take them.
            List<String> queryStructNames = new ArrayList<String>();
            URIBuilder builder = new URIBuilder(parser.url("/autobahn", pathParams));
            parser.query(builder, queryParams_, queryStructNames);
            HttpGet request = new HttpGet(builder.build());
            // The body is read into a string inside the response handler, while the entity is
            // still open.
            Parser.HttpReturn resp = httpClient.execute(request, response -> {
                return parser.handle(response.getCode(), EntityUtils.toString(response.getEntity()));
            });
            // Any status outside 200..299 fails. For example, 404 throws ResponseException with
            // the parsed Response body, while 401 falls to the default branch.
            if (resp.code < 200 || resp.code >= 300) {
                switch (resp.code) {
                    case 400:
                        throw new ResponseException(parser.parse(resp.payload, new TypeReference<Response>() {}));
                    case 404:
                        throw new ResponseException(parser.parse(resp.payload, new TypeReference<Response>() {}));
                    case 500:
                        throw new ResponseException(parser.parse(resp.payload, new TypeReference<Response>() {}));
                    default:
                        throw new UnknownStatusCodeException("The server returned an unknown status code");
                }
            }
            return parser.parse(resp.payload, new TypeReference<AutobahnCollection>() {});
        } catch (URISyntaxException | IOException e) {
            // Malformed URIs and I/O failures both end up here as ClientException, with the
            // original cause attached.
            throw new ClientException("An unknown error occurred: " + e.getMessage(), e);
        }
    }
}
