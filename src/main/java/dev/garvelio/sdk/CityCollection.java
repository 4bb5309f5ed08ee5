package dev.garvelio.sdk;

/**
 * Non-generic subtype of Collection<City>, so the class itself fixes the element type.
 */
public class CityCollection extends Collection<City> {}
