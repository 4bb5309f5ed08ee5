package dev.garvelio.sdk;

/**
 * Non-generic subtype of Collection<District>, so the class itself fixes the element type.
 */
public class DistrictCollection extends Collection<District> {}
