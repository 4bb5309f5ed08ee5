/*
 * Entry point of the SDK. The base class sets up one HTTP client, JSON mapper and parser from a
 * base URL and credentials, and each accessor wraps those three in a new tag object that issues
 * the actual requests. The two static factories fix the service's base URL and choose OAuth2 or
 * anonymous credentials.
 */
package dev.garvelio.sdk;

import app.sdkgen.client.ClientAbstract;
import app.sdkgen.client.Credentials.Anonymous;
import app.sdkgen.client.Credentials.OAuth2;
import app.sdkgen.client.CredentialsInterface;
import app.sdkgen.client.Exception.Authenticator.InvalidCredentialsException;
import app.sdkgen.client.TokenStoreInterface;

import java.util.List;

public class Client extends ClientAbstract {
    public Client(String baseUrl, CredentialsInterface credentials) throws InvalidCredentialsException {
        super(baseUrl, credentials);
    }

    /**
     * Each accessor builds a fresh tag on every call. All tags share this client's HTTP client,
     * mapper and parser.
     */
    public JobTag job() {
        return new JobTag(httpClient, objectMapper, parser);
    }

    public HospitalTag hospital() {
        return new HospitalTag(httpClient, objectMapper, parser);
    }

    public WarningTag warning() {
        return new WarningTag(httpClient, objectMapper, parser);
    }

    public CityTag city() {
        return new CityTag(httpClient, objectMapper, parser);
    }

    public DistrictTag district() {
        return new DistrictTag(httpClient, objectMapper, parser);
    }

    public StateTag state() {
        return new StateTag(httpClient, objectMapper, parser);
    }

    public BundestagTag bundestag() {
        return new BundestagTag(httpClient, objectMapper, parser);
    }

    public BundesratTag bundesrat() {
        return new BundesratTag(httpClient, objectMapper, parser);
    }

    public AutobahnTag autobahn() {
        return new AutobahnTag(httpClient, objectMapper, parser);
    }

    public AuthorizationTag authorization() {
        return new AuthorizationTag(httpClient, objectMapper, parser);
    }

    public MetaTag meta() {
        return new MetaTag(httpClient, objectMapper, parser);
    }

    /**
     * Creates a client whose credentials are OAuth2 with the service's token endpoint. clientId,
     * clientSecret, tokenStore and scopes go into those credentials unchanged.
     */
    public static Client build(
        String clientId,
        String clientSecret,
        TokenStoreInterface tokenStore,
        List<String> scopes
    ) throws InvalidCredentialsException {
        return new Client(
            "https://api.deutschland-api.dev/",
            new OAuth2(
                clientId,
                clientSecret,
                "https://api.deutschland-api.dev/authorization/token",
                "",
                tokenStore,
                scopes
            )
        );
    }

    /**
     * Creates a client with anonymous credentials. It declares InvalidCredentialsException because
     * the constructor it calls declares it.
     */
    public static Client buildAnonymous() throws InvalidCredentialsException {
        return new Client(
            "https://api.deutschland-api.dev/",
            new Anonymous()
        );
    }
}
