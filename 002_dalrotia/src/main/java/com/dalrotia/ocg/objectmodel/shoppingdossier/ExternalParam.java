package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

/** External parameter attached to a product item or its validity. */
public class ExternalParam implements Serializable {
}
