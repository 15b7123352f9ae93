package unnamed;

/**
 * The licence states a product can be in. UNLICENSED_STATE comes first, so compareTo ranks every
 * other state above it.
 */
public enum LicenseType {
    UNLICENSED_STATE,
    DEMO_STATE,
    GRACE_STATE,
    SALES_GRACE_STATE,
    SUBSCRIPTION_STATE,
    EXPIRED_SUBSCRIPTION_STATE,
    LICENSED_STATE,
    SERVED_STATE
}
