package com.bradania.licensing.trustedstorage;

/**
 * An unchecked exception with no fields or message. It is the type caught in JNIActivator's static
 * block.
 */
public class JNIActivator$ParseException extends RuntimeException
{
}
