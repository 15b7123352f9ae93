package unnamed;

/**
 * Base of the responses that carry an optional ErrorResponse beside their result.
 */
public class LicensingResponse {
    protected ErrorResponse errorResponse;
    protected boolean errorResponseSpecified = false;

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public void setErrorResponse(ErrorResponse errorResponse) {
        this.errorResponseSpecified = (errorResponse != null);
        this.errorResponse = errorResponse;
    }
}
