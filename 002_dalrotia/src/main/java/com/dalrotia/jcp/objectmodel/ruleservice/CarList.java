/*
 * A serializable ArrayList of Car, keeping insertion order.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import java.util.ArrayList;

/**
 * Cars of a car availability wrapper, in the order given.
 */
public class CarList extends ArrayList<Car> {

    private static final long serialVersionUID = 1L;
}
