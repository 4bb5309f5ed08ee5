package dev.garvelio.sdk;

/**
 * Non-generic subtype of Collection<State>, so the class itself fixes the element type.
 */
public class StateCollection extends Collection<State> {}
