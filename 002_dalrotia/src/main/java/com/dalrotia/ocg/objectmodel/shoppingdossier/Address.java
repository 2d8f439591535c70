package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

/** Postal address of a shopping dossier element (pick-up, drop-off, mail delivery). */
public class Address implements Serializable {
}
