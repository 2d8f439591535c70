package com.dalrotia.ocg.objectmodel.helper.middleware;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.helper.common.CommonObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.SourceSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.SubsystemBranching;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;

import java.util.Iterator;

public abstract class TargetSystemPathHelper {

	/**
	 * Converts a {@link TargetSystemPath} to a {@link SourceSystemPath}.
	 * 
	 * Only the systems are copied; sub-systems of the TargetSystemPath are not carried over.
	 * 
	 * @param targetSystemPath {@link TargetSystemPath}
	 * @return {@link SourceSystemPath}
	 */
	public static SourceSystemPath convertToSourceSystemPath(TargetSystemPath targetSystemPath) {
		// Null in, null out. Any sub-system branching on the target is dropped.
		if (targetSystemPath == null)
			return null;
		
		SourceSystemPath sourceSystemPath = new SourceSystemPath();
		Iterator it = targetSystemPath.getSystemsIterator();
		while(it.hasNext())
			sourceSystemPath.addSystem((String) it.next());
		
		return sourceSystemPath;
	}

	/**
	 * Creates a targetSystemPath object from array of systems. The sub-system branch is created if the provided sub-system key is not null.
	 * @param systems target system names
	 * @param subSystemCode sub-system key or {@code null} to create an object without {@link SubsystemBranching}
	 * @param subSystemName sub-system name
	 * @return a {@link TargetSystemPath} object
	 */
	public static TargetSystemPath createTargetSystemPath(String[] systems, String subSystemCode, String subSystemName) {
		// Only the code decides whether a branching is built. A null name with a non-null code
		// still yields one descriptor.
		if (subSystemCode != null) {
			return createTargetSystemPath(systems, new CodeDescriptor[] {CommonObjectHelper.createCodeDescriptor(subSystemCode, subSystemName)});
		} else {
			return createTargetSystemPath(systems, null);
		}

	}

	/**
	 * Creates a {@link TargetSystemPath} object from array of systems. 
	 * 
	 * If sub-systems are provided, they are added to a {@link SubsystemBranching}.
	 * 
	 * @param systems  array of systems strings ordered from originator to destination
	 * @param subSystems array of sub-systems
	 * @return a {@link TargetSystemPath} object
	 */
	public static TargetSystemPath createTargetSystemPath(String[] systems, CodeDescriptor[] subSystems) {
		// With no systems the result is null, even when sub-systems were given, so those are
		// dropped too.
		if (systems == null || systems.length <= 0) {
			return null;
		}
		TargetSystemPath targetSystemPath = new TargetSystemPath();
		for (int i = 0; i < systems.length; i++) {
			targetSystemPath.addSystemAt(i, systems[i]);
		}
		
		// A branching is attached only for at least one sub-system. A null or empty array leaves
		// the path without one. It is attached before filling, and the same object is filled
		// afterwards.
		if((subSystems != null) && (subSystems.length > 0)) {
			SubsystemBranching subsystemBranching = new SubsystemBranching();
			targetSystemPath.setSubsystems(subsystemBranching);
			for (int i = 0; i < subSystems.length; i++) {
				subsystemBranching.addSystem(subSystems[i]);
			}
		}
		return targetSystemPath;
	}
}
