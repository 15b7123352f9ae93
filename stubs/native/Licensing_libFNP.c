/*
 * Stand-in for the native library "Licensing_libFNP" that
 * com.bradania.licensing.trustedstorage.JNIActivator loads after "Licensing". Every native method
 * is in the stand-in "Licensing" (Licensing.c), so this library holds nothing.
 */
