package com.dalrotia.jcp.objectmodel.traveller;

public class DocsRequestObject {
}
