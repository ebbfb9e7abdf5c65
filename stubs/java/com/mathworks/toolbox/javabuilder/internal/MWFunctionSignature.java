/* Stand-in for javabuilder's MWFunctionSignature, which ships with the MATLAB Runtime (not served here). */
package com.mathworks.toolbox.javabuilder.internal;

/** Name and input/output limits of one compiled function. */
public class MWFunctionSignature
{
    final int fMaxOutputs;
    final boolean fHasVarargout;
    final String fName;
    final int fMaxInputs;
    final boolean fTakesVarargin;

    public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name, int maxInputs,
                               boolean takesVarargin)
    {
        fMaxOutputs = maxOutputs;
        fHasVarargout = hasVarargout;
        fName = name;
        fMaxInputs = maxInputs;
        fTakesVarargin = takesVarargin;
    }
}
