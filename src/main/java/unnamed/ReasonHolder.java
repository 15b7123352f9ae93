package unnamed;

public class ReasonHolder
{
  private ExitReason reason;
  
  private ReasonHolder() {}
  
  /**
   * Holds one ExitReason; only the constructor assigns it, and no setter exists.
   */
  public ReasonHolder(ExitReason paramExitReason)
  {
    this();
    this.reason = paramExitReason;
  }
  
  public ExitReason getReason()
  {
    return this.reason;
  }
}
