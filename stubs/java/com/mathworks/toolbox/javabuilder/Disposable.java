/* Stand-in for javabuilder's Disposable, which ships with the MATLAB Runtime (not served here). */
package com.mathworks.toolbox.javabuilder;

/** Something that holds resources until dispose() is called. */
public interface Disposable
{
    public void dispose();
}
