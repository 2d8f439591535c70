/*
 * Defines the contract every model object shares: Externalizable serialization, cloning and
 * visitor acceptance, plus separate deep-clone and shallow-clone methods.
 */
package com.dalrotia.ocg.objectmodel;

import com.dalrotia.ocg.objectmodel.util.CloneNotSupportedRunTimeException;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.objectmodel.util.Visitable;

import java.io.Externalizable;

public interface Entity extends Externalizable, Cloneable, Visitable {


	Entity deepClone() throws DeepCloneException;

	Entity shallowClone() throws CloneNotSupportedRunTimeException;

}
