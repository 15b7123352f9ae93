package unnamed;

/**
 * A failed licence checkout: the licence type reached and the client error that stopped it.
 */
public class LicenseException extends RuntimeException
{
  private final LicenseType licenseType;
  private final ClientErrorCode errorCode;

  public LicenseException(LicenseType licenseType, ClientErrorCode errorCode)
  {
    super(licenseType + " " + errorCode);
    this.licenseType = licenseType;
    this.errorCode = errorCode;
  }

  public LicenseType getLicenseType()
  {
    return licenseType;
  }

  public ClientErrorCode getErrorCode()
  {
    return errorCode;
  }
}
