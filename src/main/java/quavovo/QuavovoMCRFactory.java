package quavovo;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

public class QuavovoMCRFactory
{
    
    /**
     * Component's name.
     */
    private static final String sComponentName = "quavovo";
    
    /**
     * Passed to the runtime together with the component name to identify this component. Keep it
     * unchanged.
     */
    private static final String sComponentId = "smpwo_F4473017F697C22B3A1D96BADE60AA54";
    
    /**
     * Component's default options.  To change the default deploy, extract,
     * and cleanup behavior, modify <code>sDefaultComponentOptions</code>.
     */
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE, 
            new MWCtfClassLoaderSource(QuavovoMCRFactory.class)
        );


    /** Do not allow instantiation. */
    private QuavovoMCRFactory() {}

    /**
     * Creates a new MCR using the specified component options.  Component options
     * specify how the CTF Archive is extracted and loaded.
     * 
     * @param componentOptions specifies how the CTF Archive is extracted and loaded
     * @return the new MCR
     * 
     * @throws MWException
     */
    public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException {
 
        // A null componentOptions throws NullPointerException here. Only a missing CTF source
        // falls back to the default; the caller's extract location is kept.
        if (null == componentOptions.getCtfSource()) {
                // Create a copy so that we do not mutate the original options
                componentOptions = new MWComponentOptions(componentOptions); 
                componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        // The int array is passed through to the runtime unchanged.
        return MWMCR.newInstance(
            componentOptions,
            QuavovoMCRFactory.class,
            sComponentName,
            sComponentId,
            new int[]{9,3,0}
        );
    }
    
    
    /**
     * Creates a new MCR using the default component options.
     * 
     * @return the new MCR
     * 
     * @throws MWException
     */
    public static MWMCR newInstance() throws MWException {
        // The defaults already carry a CTF source, so the fallback branch above is never taken on
        // this path.
        return newInstance(sDefaultComponentOptions);
    }
}
