package unnamed;

/**
 * Why the library asks the host application to exit.
 */
public enum ExitReason {
    NO_ACTIVATIONS_AVAILABLE,
    NO_PERMISSIONS,
    CAN_NOT_CONNECT_TO_SERVER,
    DID_NOT_REGISTER,
    UNABLE_TO_REPAIR_TS,
    UNKNOWN
}
