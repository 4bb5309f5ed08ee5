/*
 * Names a Collection of Job as its own type, fixing its element type.
 */
package dev.garvelio.sdk;

public class JobCollection extends Collection<Job> {}
