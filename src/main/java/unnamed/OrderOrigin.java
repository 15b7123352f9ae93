package unnamed;

/**
 * Where an entitlement order comes from; written and read on the wire by name.
 */
public enum OrderOrigin {
    DEMO
}
