package dev.garvelio.sdk;

/**
 * Non-generic subtype of Collection<String>, so the class itself fixes the element type. Each
 * entry is an autobahn's name such as "A1".
 */
public class AutobahnCollection extends Collection<String> {}
