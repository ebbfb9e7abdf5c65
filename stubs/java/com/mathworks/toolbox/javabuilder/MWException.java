/* Stand-in for javabuilder's MWException, which ships with the MATLAB Runtime (not served here). */
package com.mathworks.toolbox.javabuilder;

/** Thrown when the runtime cannot load a component or a call to a compiled function fails. */
public class MWException extends Exception
{
    public MWException(String message)
    {
        super(message);
    }
}
