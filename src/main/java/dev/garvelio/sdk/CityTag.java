/*
 * Reads cities from the remote API, either one by id or a filtered list. Both methods run the same
 * sequence. They fill a path-value map and a query map, let the shared parser build the URI, and
 * send a GET through the inherited HTTP client. They then either throw for a non-2xx status or let
 * the parser deserialize the text body into City or CityCollection.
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

public class CityTag extends TagAbstract {
    public CityTag(HttpClient httpClient, ObjectMapper objectMapper, Parser parser) {
        super(httpClient, objectMapper, parser);
    }

    /**
     * Looks up a single city. cityId is the only path value, and no query string is added.
     */
    public City get(String cityId) throws ClientException {
        try {
            Map<String, Object> pathParams = new HashMap<String, Object>();
            // The key is spelled exactly like the :city_id placeholder in the template below, so
            // renaming one means renaming the other.
            pathParams.put("city_id", cityId);
            Map<String, Object> queryParams_ = new HashMap<String, Object>();
            List<String> queryStructNames = new ArrayList<String>();
            URIBuilder builder = new URIBuilder(parser.url("/city/:city_id", pathParams));
            parser.query(builder, queryParams_, queryStructNames);
            HttpGet request = new HttpGet(builder.build());
            Parser.HttpReturn resp = httpClient.execute(request, response -> {
                return parser.handle(response.getCode(), EntityUtils.toString(response.getEntity()));
            });
            // Only 200..299 counts as success. For 400, 404 and 500 the body is parsed as Response
            // and thrown inside ResponseException, so callers can read the server's error payload.
            // Any other code, such as 403, throws UnknownStatusCodeException without parsing the
            // body.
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
            return parser.parse(resp.payload, new TypeReference<City>() {});
        } catch (URISyntaxException | IOException e) {
            // Covers both a bad URI from builder.build and I/O failures while sending the request
            // or reading the entity.
            throw new ClientException("An unknown error occurred: " + e.getMessage(), e);
        }
    }

    /**
     * Lists cities that match the given filters. The route has no placeholders, so pathParams
     * stays empty.
     */
    public CityCollection getAll(Integer startIndex, String state, String district, String name, String zipCode) throws ClientException {
        try {
            Map<String, Object> pathParams = new HashMap<String, Object>();
            Map<String, Object> queryParams_ = new HashMap<String, Object>();
            // Every filter goes into the map, even when null, so the query string depends on how
            // parser.query treats null values. For example, getAll(0, null, null, "Berlin", null)
            // hands over five entries, three of them null.
            queryParams_.put("startIndex", startIndex);
            queryParams_.put("state", state);
            queryParams_.put("district", district);
            queryParams_.put("name", name);
            queryParams_.put("zipCode", zipCode);
            List<String> queryStructNames = new ArrayList<String>();
            URIBuilder builder = new URIBuilder(parser.url("/city", pathParams));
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
            // Reached only for 2xx statuses.
            return parser.parse(resp.payload, new TypeReference<CityCollection>() {});
        } catch (URISyntaxException | IOException e) {
            throw new ClientException("An unknown error occurred: " + e.getMessage(), e);
        }
    }
}
