package com.dalrotia.ocg.util.dictionary;

/**
 * A node of the dictionary: a DataMap or a DataList.
 */
public interface DataObject
{
    /**
     * @return the node itself
     */
    Object get();
}
