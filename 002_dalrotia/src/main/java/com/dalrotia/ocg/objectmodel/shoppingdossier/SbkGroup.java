package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

/** Group entry of a relation. */
public class SbkGroup implements Serializable {
}
