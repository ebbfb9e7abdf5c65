/* Stand-in for javabuilder's MWCtfClassLoaderSource, which ships with the MATLAB Runtime (not served here). */
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

/** Reads the CTF archive as the class path resource <code>componentName.ctf</code> beside a class. */
public class MWCtfClassLoaderSource implements MWCtfSource
{
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> aClass)
    {
        fClass = aClass;
    }

    public InputStream open(String componentName) throws MWException
    {
        InputStream in = fClass.getResourceAsStream(componentName + ".ctf");
        if (in == null)
            throw new MWException("CTF archive " + componentName + ".ctf not found on the class path beside "
                                  + fClass.getName());
        return in;
    }
}
