package unnamed;

/**
 * An error the licence web service answered with: its code and details.
 */
public class ErrorCodeException extends Exception
{
  private final ErrorCode errorCode;

  public ErrorCodeException(ErrorCode errorCode, String details)
  {
    super(details);
    this.errorCode = errorCode;
  }

  public ErrorCode getErrorCode()
  {
    return errorCode;
  }
}
