package unnamed;

/**
 * An unchecked exception with no fields or message, caught around calls that do not declare it.
 */
public class SerializationFailure extends RuntimeException
{
}
