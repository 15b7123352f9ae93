/*
 * Wraps one ExitReason, set in the constructor and read through getReason.
 */
package unnamed;

public class ReasonHolder
{
  private ExitReason reason;
  
  private ReasonHolder() {}
  
  public ReasonHolder(ExitReason reason)
  {
    this();
    this.reason = reason;
  }
  
  public ExitReason getReason()
  {
    return this.reason;
  }
}
