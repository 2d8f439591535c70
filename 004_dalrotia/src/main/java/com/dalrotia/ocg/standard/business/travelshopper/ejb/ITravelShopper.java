/*
 * Remote EJB interface adding no methods beyond those EJBObject declares.
 */
package com.dalrotia.ocg.standard.business.travelshopper.ejb;

public interface ITravelShopper extends javax.ejb.EJBObject {

}
