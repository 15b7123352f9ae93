package unnamed;

/**
 * Errors of the licensing client: trusted storage, checkout, activation and short-code results.
 * Codes the native layer and FLEXlm report use FLEXlm's public error numbers; the client's own
 * codes lie below -1000.
 */
public enum ClientErrorCode {
    NO_ERROR(0),
    NO_LICENSES_REMAINING(-4),
    NO_FEATURE_EXISTS(-5),
    EXPIRED_LICENSE(-10),
    CAN_NOT_CONNECT_TO_LICENSE_SERVER(-15),
    NO_PERMISSIONS_TO_CHECK_OUT(-38),
    NO_LICENSES_AVAILABLE_TO_BORROW(-67),
    DATE_ROLLBACK(-88),
    TERMINAL_SERVICE(-103),
    TS_NEEDS_REPAIR_UNKNOWN_REASON(-157),
    NO_FULFILLMENT_TO_RETURN(-161),
    UNKNOW_ERROR(-1000),
    NO_FILES_IN_TRUSTED_STORAGE(-1002),
    CORRUPTED_DEMO(-1003),
    PREVIOUS_MAJOR_VERSION_DETECTED(-1004),
    CLIENT_NOT_REGISTERED_FOR_SERVED_MODEL(-1005),
    NO_CLIENT_SERVER_PROPERTIES_FILE(-1006),
    INVALID_ACTIVATION_XML(-1007),
    NO_ACTIVATIONS_LEFT(-1008),
    INVALID_ACTIVATION_ID(-1009),
    INVALID_SHORT_CODE(-1010),
    READ_ANCHOR_ERR(-1011),
    SERVED_LICENSE_USED_FOR_UNSERVED(-1012);

    private final int code;

    private ClientErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Never returns null: a number with no constant of its own is UNKNOW_ERROR.
     */
    public static ClientErrorCode getClientErrorCode(int code) {
        for (ClientErrorCode errorCode : values()) {
            if (errorCode.code == code) {
                return errorCode;
            }
        }
        return UNKNOW_ERROR;
    }
}
