import app.sdkgen.client.Credentials.Anonymous;

import dev.garvelio.sdk.City;
import dev.garvelio.sdk.CityCollection;
import dev.garvelio.sdk.Client;

/**
 * Lists the cities of Bavaria and fetches the first of them by id, from the server at the URL
 * given as the first argument.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        Client client = new Client(args[0], new Anonymous());

        CityCollection cities = client.city().getAll(0, "Bayern", null, null, null);
        System.out.println(cities.getTotalResults() + " cities in Bayern, from " + cities.getStartIndex() + ":");
        for (City city : cities.getEntry()) {
            System.out.println("  " + city.getId() + " " + city.getName() + " (" + city.getZipCode() + ")");
        }

        City city = client.city().get(cities.getEntry().get(0).getId());
        System.out.println("City " + city.getId() + ": " + city.getName() + ", district " + city.getDistrict() + ", " + city.getState());
    }
}
