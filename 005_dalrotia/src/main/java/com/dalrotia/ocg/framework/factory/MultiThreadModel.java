package com.dalrotia.ocg.framework.factory;

/**
 * Marks a class whose instances may be used by several threads at once: ObjectFactory creates one
 * instance of it and hands out that one every time.
 */
public interface MultiThreadModel
{
}
