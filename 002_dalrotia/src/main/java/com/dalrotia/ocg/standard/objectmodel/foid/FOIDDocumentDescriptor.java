package com.dalrotia.ocg.standard.objectmodel.foid;

public class FOIDDocumentDescriptor {
}
