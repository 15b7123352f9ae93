package unnamed;

/**
 * Error codes the licence web service returns in an ErrorResponse; written and read on the wire by
 * name.
 */
public enum ErrorCode {
    UKNOWN_ERROR,
    INVALID_ARGUMENT,
    INVALID_REQUEST_XML,
    INVALID_ACTIVATION_ID,
    INVALID_PRODUCT_FOR_ACT_ID,
    WRONG_VERSION_NUMBER_FOR_ACT_ID,
    NO_ACTIVATIONS_REMAINING,
    ACTIVATION_HAS_EXPIRED,
    DEMO_ACTIVATION_ID_USED_FOR_PURCHASE,
    DEMO_ALREADY_ACTIVATED_ON_MACHINE,
    UNABLE_TO_RETRIEVE_REG_INFO
}
