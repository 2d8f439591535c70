package com.dalrotia.ocg.standard.business.middleware.decode;

/**
 * Superinterface for decoder interfaces such as {@link MultipleDecoderInterface}.
 */
public interface DecoderInterface
{
}
