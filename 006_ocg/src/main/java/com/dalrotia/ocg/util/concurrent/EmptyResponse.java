/*
 * Response subclass that adds nothing to DefaultResponse; its payload stays null unless set.
 */
package com.dalrotia.ocg.util.concurrent;

/**
 * A {@link Response} with no payload.
 */
public class EmptyResponse extends DefaultResponse
{
    private static final long serialVersionUID = 1L;
}
