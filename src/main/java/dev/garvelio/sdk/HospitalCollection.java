/*
 * Binds Collection to Hospital so the element type has a concrete, named type.
 */
package dev.garvelio.sdk;

public class HospitalCollection extends Collection<Hospital> {}
