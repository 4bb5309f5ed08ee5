/*
 * Reads states from the remote API, either a single state by id or a list filtered by name. Each
 * method fills path and query maps and has the shared parser build the URI. It executes a GET
 * through the inherited HTTP client. It then throws for a non-2xx status or deserializes the text
 * body into State or StateCollection.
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

public class StateTag extends TagAbstract {
    public StateTag(HttpClient httpClient, ObjectMapper objectMapper, Parser parser) {
        super(httpClient, objectMapper, parser);
    }

    /**
     * Fetches one state. stateId is paired with the :state_id placeholder, and the query map stays
     * empty.
     */
    public State get(String stateId) throws ClientException {
        try {
            Map<String, Object> pathParams = new HashMap<String, Object>();
            pathParams.put("state_id", stateId);
            Map<String, Object> queryParams_ = new HashMap<String, Object>();
            List<String> queryStructNames = new ArrayList<String>();
            URIBuilder builder = new URIBuilder(parser.url("/state/:state_id", pathParams));
            parser.query(builder, queryParams_, queryStructNames);
            HttpGet request = new HttpGet(builder.build());
            // The entity is turned into a string inside the handler, so the payload is already in
            // memory once execute returns.
            Parser.HttpReturn resp = httpClient.execute(request, response -> {
                return parser.handle(response.getCode(), EntityUtils.toString(response.getEntity()));
            });
            // A status outside 200..299 never returns a value. The codes 400, 404 and 500 throw
            // ResponseException with the body parsed as Response, and any other code throws
            // UnknownStatusCodeException.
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
            return parser.parse(resp.payload, new TypeReference<State>() {});
        } catch (URISyntaxException | IOException e) {
            // Wraps URISyntaxException from builder.build and IOException from the request in
            // ClientException, keeping the cause.
            throw new ClientException("An unknown error occurred: " + e.getMessage(), e);
        }
    }

    /**
     * Lists states. startIndex and name are boxed or nullable, and both go to the query map as
     * given.
     */
    public StateCollection getAll(Integer startIndex, String name) throws ClientException {
        try {
            Map<String, Object> pathParams = new HashMap<String, Object>();
            Map<String, Object> queryParams_ = new HashMap<String, Object>();
            // Null entries are added too. For example, getAll(null, "Hessen") passes two keys, one
            // of them null, to parser.query.
            queryParams_.put("startIndex", startIndex);
            queryParams_.put("name", name);
            List<String> queryStructNames = new ArrayList<String>();
            URIBuilder builder = new URIBuilder(parser.url("/state", pathParams));
            parser.query(builder, queryParams_, queryStructNames);
            HttpGet request = new HttpGet(builder.build());
            Parser.HttpReturn resp = httpClient.execute(request, response -> {
                return parser.handle(response.getCode(), EntityUtils.toString(response.getEntity()));
            });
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
            // Reached only for 2xx statuses. The body becomes a StateCollection.
            return parser.parse(resp.payload, new TypeReference<StateCollection>() {});
        } catch (URISyntaxException | IOException e) {
            throw new ClientException("An unknown error occurred: " + e.getMessage(), e);
        }
    }
}
