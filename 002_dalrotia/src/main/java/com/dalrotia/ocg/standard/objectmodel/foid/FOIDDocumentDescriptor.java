package com.dalrotia.ocg.standard.objectmodel.foid;

/**
 * One document descriptor of a FOID descriptor.
 */
public class FOIDDocumentDescriptor {
}
