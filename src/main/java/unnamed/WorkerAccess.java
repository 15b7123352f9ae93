package unnamed;

/**
 * The type of the worker constructors' ignored argument; callers pass null.
 */
public class WorkerAccess {
}
