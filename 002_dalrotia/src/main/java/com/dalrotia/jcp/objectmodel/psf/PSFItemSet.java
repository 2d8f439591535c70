package com.dalrotia.jcp.objectmodel.psf;

public class PSFItemSet {
}
