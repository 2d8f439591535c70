package com.dalrotia.ocg.util.sensitivecontent;

/**
 * Marks the objects that may hold sensitive data (card numbers, security codes), which must not
 * be written out unmasked.
 */
public interface SensitiveContent
{
}
