package dev.garvelio.sdk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import app.sdkgen.client.Credentials.Anonymous;
import app.sdkgen.client.Credentials.HttpBearer;
import app.sdkgen.client.Credentials.OAuth2;
import app.sdkgen.client.Exception.ClientException;
import app.sdkgen.client.Exception.UnknownStatusCodeException;
import app.sdkgen.client.TokenStore.MemoryTokenStore;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.ApiServer;

/**
 * Runs each tag through Client against the API stand-in in stubs/, started on a free port.
 */
class ClientTest {
    private static HttpServer server;
    private static String baseUrl;
    private static Client client;

    @BeforeAll
    static void startServer() throws Exception {
        server = ApiServer.start(0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        client = new Client(baseUrl, new Anonymous());
    }

    @AfterAll
    static void stopServer() {
        server.stop(0);
    }

    @Test
    void state() throws Exception {
        assertEquals("Berlin", client.state().get("11").getName());
        StateCollection states = client.state().getAll(null, "Hamburg");
        assertEquals(1, states.getTotalResults());
        assertEquals("02", states.getEntry().get(0).getId());
    }

    @Test
    void district() throws Exception {
        District district = client.district().get("09184");
        assertEquals("Landkreis München", district.getName());
        assertEquals("Bayern", district.getState());
        DistrictCollection districts = client.district().getAll(null, "Bayern", null);
        assertEquals(List.of("München", "Landkreis München", "Nürnberg", "Augsburg"),
            districts.getEntry().stream().map(District::getName).collect(Collectors.toList()));
    }

    @Test
    void city() throws Exception {
        City city = client.city().get("09184129");
        assertEquals("Ismaning", city.getName());
        assertEquals("Landkreis München", city.getDistrict());
        assertEquals("85737", city.getZipCode());
        CityCollection filtered = client.city().getAll(null, "Bayern", "Landkreis München", null, "85716");
        assertEquals(1, filtered.getTotalResults());
        assertEquals("Unterschleißheim", filtered.getEntry().get(0).getName());
    }

    @Test
    void cityPaging() throws Exception {
        CityCollection first = client.city().getAll(null, "Bayern", null, null, null);
        CityCollection second = client.city().getAll(4, "Bayern", null, null, null);
        assertEquals(6, first.getTotalResults());
        assertEquals(6, second.getTotalResults());
        assertEquals(4, first.getEntry().size());
        assertEquals(4, second.getStartIndex());
        assertEquals(List.of("Nürnberg", "Augsburg"),
            second.getEntry().stream().map(City::getName).collect(Collectors.toList()));
    }

    @Test
    void autobahn() throws Exception {
        assertEquals(List.of("A1", "A3", "A7", "A8", "A9", "A99"), client.autobahn().getAll().getEntry());
    }

    @Test
    void errorBodiesBecomeResponseException() {
        ResponseException notFound = assertThrows(ResponseException.class, () -> client.city().get("00000000"));
        assertEquals("Found no city with the id 00000000", notFound.getPayload().getMessage());
        ResponseException badIndex = assertThrows(ResponseException.class, () -> client.state().getAll(-1, null));
        assertEquals("startIndex must be a whole number of 0 or more", badIndex.getPayload().getMessage());
    }

    @Test
    void otherCodesAndFailedConnectionsRaiseTheirExceptions() throws Exception {
        Client unknownToken = new Client(baseUrl, new HttpBearer("never-issued"));
        assertThrows(UnknownStatusCodeException.class, () -> unknownToken.state().get("09"));
        int freePort;
        try (ServerSocket socket = new ServerSocket(0)) {
            freePort = socket.getLocalPort();
        }
        Client nowhere = new Client("http://127.0.0.1:" + freePort + "/", new Anonymous());
        assertEquals(ClientException.class, assertThrows(ClientException.class, () -> nowhere.autobahn().getAll()).getClass());
    }

    @Test
    void oauth2() throws Exception {
        MemoryTokenStore tokenStore = new MemoryTokenStore();
        Client signedIn = new Client(baseUrl, new OAuth2("id", "secret", baseUrl + "authorization/token", "", tokenStore, List.of()));
        assertEquals("Bayern", signedIn.state().get("09").getName());
        // The stand-in serves a bearer token only when it issued it.
        Client withStoredToken = new Client(baseUrl, new HttpBearer(tokenStore.get().getAccessToken()));
        assertEquals("Berlin", withStoredToken.state().get("11").getName());
    }
}
