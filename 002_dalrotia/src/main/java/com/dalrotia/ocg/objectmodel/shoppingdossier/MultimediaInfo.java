package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

/** Multimedia information attached to a product item. */
public class MultimediaInfo implements Serializable {
}
