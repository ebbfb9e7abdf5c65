/* Stand-in for javabuilder's MWComponentInstance, which ships with the MATLAB Runtime (not served here). */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;

/** Base of a component: owns the runtime proxy that its calls go through. */
public class MWComponentInstance<T> implements Disposable
{
    protected final MWMCR fMCR;

    protected MWComponentInstance(MWMCR aMCR)
    {
        fMCR = aMCR;
    }

    public void dispose()
    {
        fMCR.dispose();
    }
}
