package unnamed;

/**
 * Implemented by the host application to hear that the library asks it to exit, and why.
 */
public interface ApplicationExitListener {
	public void applicationExit(ReasonHolder reason);
}
