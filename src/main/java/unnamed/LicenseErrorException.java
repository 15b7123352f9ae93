package unnamed;

/**
 * A failed activation, return or anchor read: the client error and its detail, which is also the
 * message.
 */
public class LicenseErrorException extends Exception
{
  private final ClientErrorCode errorCode;

  public LicenseErrorException(ClientErrorCode errorCode, String detail)
  {
    super(detail);
    this.errorCode = errorCode;
  }

  public ClientErrorCode getErrorCode()
  {
    return errorCode;
  }
}
