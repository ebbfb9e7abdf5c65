/* Stand-in for javabuilder's Poolable, which ships with the MATLAB Runtime (not served here). */
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

/** A component view that can be called over RMI. */
public interface Poolable extends Remote
{
}
