/*
 * Reads districts from the remote API, either a single district by id or a list narrowed by state
 * and name. Each method puts its arguments into path and query maps and lets the shared parser
 * turn them into a URI. It executes a GET with the inherited HTTP client and converts the body
 * into District or DistrictCollection when the status is 2xx. A non-2xx status or a transport
 * failure becomes an exception.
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

public class DistrictTag extends TagAbstract {
    public DistrictTag(HttpClient httpClient, ObjectMapper objectMapper, Parser parser) {
        super(httpClient, objectMapper, parser);
    }

    /**
     * Fetches one district. districtId fills the :district_id segment, and no query parameters are
     * sent.
     */
    public District get(String districtId) throws ClientException {
        try {
            Map<String, Object> pathParams = new HashMap<String, Object>();
            pathParams.put("district_id", districtId);
            Map<String, Object> queryParams_ = new HashMap<String, Object>();
            List<String> queryStructNames = new ArrayList<String>();
            URIBuilder builder = new URIBuilder(parser.url("/district/:district_id", pathParams));
            parser.query(builder, queryParams_, queryStructNames);
            HttpGet request = new HttpGet(builder.build());
            // The response handler reduces the response to the parser's code and payload while the
            // body is still readable. Everything after this point works only on that pair.
            Parser.HttpReturn resp = httpClient.execute(request, response -> {
                return parser.handle(response.getCode(), EntityUtils.toString(response.getEntity()));
            });
            // For example, a 404 parses the body as Response and throws ResponseException, while a
            // 429 throws UnknownStatusCodeException without reading the payload.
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
            return parser.parse(resp.payload, new TypeReference<District>() {});
        } catch (URISyntaxException | IOException e) {
            // Both checked failure kinds are wrapped in ClientException, and the cause keeps the
            // details.
            throw new ClientException("An unknown error occurred: " + e.getMessage(), e);
        }
    }

    /**
     * Lists districts. startIndex, state and name are all reference types, so callers can pass
     * null for any of them.
     */
    public DistrictCollection getAll(Integer startIndex, String state, String name) throws ClientException {
        try {
            Map<String, Object> pathParams = new HashMap<String, Object>();
            Map<String, Object> queryParams_ = new HashMap<String, Object>();
            // All three entries are added whether null or not. For example, getAll(null, "Bayern",
            // null) still passes three keys to parser.query.
            queryParams_.put("startIndex", startIndex);
            queryParams_.put("state", state);
            queryParams_.put("name", name);
            List<String> queryStructNames = new ArrayList<String>();
            URIBuilder builder = new URIBuilder(parser.url("/district", pathParams));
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
            // Reached only when the status is in 200..299. The body is deserialized into
            // DistrictCollection.
            return parser.parse(resp.payload, new TypeReference<DistrictCollection>() {});
        } catch (URISyntaxException | IOException e) {
            throw new ClientException("An unknown error occurred: " + e.getMessage(), e);
        }
    }
}
