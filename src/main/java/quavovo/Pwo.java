package quavovo;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Wraps the compiled MATLAB functions of the quavovo component. Each instance owns its own MCR proxy
 * (fMCR) and stays in sInstances until dispose() is called.
 */
public class Pwo extends MWComponentInstance<Pwo> {
    /**
     * Component instance tracker.  Tracks all current instances so they
     * can be disposed together.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();

    /**
     * Each signature fixes the output and input limits used by every overload of one function.
     * This one allows at most one output and twelve inputs.
     */
    private static final MWFunctionSignature sCalculate_aerial_image_3D_v4Signature =
        new MWFunctionSignature(/* max outputs = */         1,
                                /* has varargout = */       false,
                                /* function name = */       "Calculate_aerial_image_3D_v4",
                                /* max inputs = */          12,
                                /* takes varargin = */      false);
     
    private static final MWFunctionSignature sCalculate_gradient_Zer_Re_ImgSignature =
        new MWFunctionSignature(/* max outputs = */         1,
                                /* has varargout = */       false,
                                /* function name = */       "Calculate_gradient_Zer_Re_Img",
                                /* max inputs = */          20,
                                /* takes varargin = */      false);
     
    /**
     * closepool takes no inputs and returns nothing, so its varargs overload has no nargout
     * parameter.
     */
    private static final MWFunctionSignature sClosepoolSignature =
        new MWFunctionSignature(/* max outputs = */         0,
                                /* has varargout = */       false,
                                /* function name = */       "closepool",
                                /* max inputs = */          0,
                                /* takes varargin = */      false);
     
    private static final MWFunctionSignature sRun_parfor_newSignature =
        new MWFunctionSignature(/* max outputs = */         1,
                                /* has varargout = */       false,
                                /* function name = */       "run_parfor_new",
                                /* max inputs = */          1,
                                /* takes varargin = */      false);
     
    /**
     * run_parfor_old returns nothing, so its varargs overload has no nargout parameter, like
     * closepool.
     */
    private static final MWFunctionSignature sRun_parfor_oldSignature =
        new MWFunctionSignature(/* max outputs = */         0,
                                /* has varargout = */       false,
                                /* function name = */       "run_parfor_old",
                                /* max inputs = */          1,
                                /* takes varargin = */      false);
     
    /**
     * QUAVOVO_main is the only function here that allows more than one output (up to three).
     */
    private static final MWFunctionSignature sQUAVOVO_mainSignature =
        new MWFunctionSignature(/* max outputs = */         3,
                                /* has varargout = */       false,
                                /* function name = */       "QUAVOVO_main",
                                /* max inputs = */          16,
                                /* takes varargin = */      false);
     
    /**
     * Internal constructor used by the public constructors.
     *
     * @param aMCR proxy for the component
     */
    private Pwo(MWMCR aMCR) throws MWException
    {
        // If the superclass constructor throws, the add below never runs, so an instance that
        // failed to build is never tracked.
        super(aMCR);
        
        // add this to the set of tracked instances
        synchronized(Pwo.class) {
            // HashSet is not thread-safe, so every access to sInstances is guarded by the same
            // Pwo.class lock.
            sInstances.add(this);
        }
    }
    
    /**
     * Create a new instance of the <code>Pwo</code>
     * component using the default component options.  The component 
     * will be freed using the <code>dispose</code> method.
     *
     * @throws MWException if the instance could not be initialized for any reason
     */
    public Pwo() throws MWException
    {
        // Default options load the CTF archive through this component's class loader and extract
        // it to the cache.
        this(QuavovoMCRFactory.newInstance());
    }
    
    /**
     * Builds component options that extract to and load the CTF archive
     * from the given path.
     */
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        // The same directory serves as both the extraction target and the CTF source.
        return new MWComponentOptions(new MWCtfExtractLocation(path),
                                      new MWCtfDirectorySource(path));
    }
    
    /**
     * Create a new instance of the <code>Pwo</code> component and
     * set the options using a path to a CTF archive.
     *
     * @param path path to the directory where the CTF archive is located
     */
    public Pwo(String path) throws MWException
    {
        // A null or bad path is not checked here; any failure surfaces from the factory as an
        // MWException.
        this(QuavovoMCRFactory.newInstance(getPathToComponentOptions(path)));
    }

        
    /**
     * Create a new instance of the <code>Pwo</code> component
     * using the specified options.  The component will be freed using the
     * <code>dispose</code> method.
     * 
     * @param componentOptions component options
     *
     * @throws MWException if the instance could not be initialized for any reason
     */
    public Pwo(MWComponentOptions componentOptions) throws MWException
    {
        this(QuavovoMCRFactory.newInstance(componentOptions));
    }

    /** Frees native resources associated with this object */
    @Override
    public void dispose()
    {
        // The finally block removes the instance from tracking even if releasing native resources
        // throws.
        try {
            super.dispose();
        } finally {
            synchronized(Pwo.class) {
                sInstances.remove(this);
            }
        }
    }

    /**
     * Invoke main with the specified arguments. 
     *
     * @param argsIn Array of MATLAB main() inputs.
     *
     */
    public static void main(final String[] argsIn)
    {
        // This MCR is created and disposed locally, never tracked in sInstances. If runMain
        // throws, dispose is skipped and the error is only printed.
        try {
            MWMCR mcr = QuavovoMCRFactory.newInstance();
            // The command-line strings are passed as the inputs of Calculate_aerial_image_3D_v4.
            mcr.runMain( sCalculate_aerial_image_3D_v4Signature, argsIn);
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /** 
     * Frees native resources associated with all tracked component instances.
     */
    public static void disposeAllInstances()
    {
        // Java monitors are reentrant, so each dispose() can take this same lock again while the
        // loop holds it.
        synchronized(Pwo.class) {
            // iterate over a copy, since dispose() removes from sInstances
            for (Disposable instance : new ArrayList<Disposable>(sInstances))
                instance.dispose();
            sInstances.clear();
        }
    }

    /**
     * Callers size lhs to the number of outputs they want; the list is passed to the MCR as is.
     */
    public void Calculate_aerial_image_3D_v4(java.util.List lhs, java.util.List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sCalculate_aerial_image_3D_v4Signature);
    }

    /**
     * Arrays.asList returns fixed-size lists backed by lhs and rhs, so anything invoke sets in the
     * list appears in the caller's array.
     */
    public void Calculate_aerial_image_3D_v4(Object[] lhs, Object[] rhs) throws MWException
    {
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sCalculate_aerial_image_3D_v4Signature);
    }

    public Object[] Calculate_aerial_image_3D_v4(int nargout, java.lang.Object... args) throws MWException
    {
        // The output count is nargout. A negative value throws NegativeArraySizeException before
        // any call is made.
        Object[] lhs = new Object[nargout];
        // The list is backed by lhs, so outputs set during invoke are visible in the array
        // returned below.
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(args, sCalculate_aerial_image_3D_v4Signature), 
                    sCalculate_aerial_image_3D_v4Signature);
        return lhs;
    }

    public void Calculate_gradient_Zer_Re_Img(java.util.List lhs, java.util.List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sCalculate_gradient_Zer_Re_ImgSignature);
    }

    public void Calculate_gradient_Zer_Re_Img(Object[] lhs, Object[] rhs) throws MWException
    {
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sCalculate_gradient_Zer_Re_ImgSignature);
    }

    public Object[] Calculate_gradient_Zer_Re_Img(int nargout, java.lang.Object... args) throws MWException
    {
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(args, sCalculate_gradient_Zer_Re_ImgSignature), 
                    sCalculate_gradient_Zer_Re_ImgSignature);
        return lhs;
    }

    public void closepool(java.util.List lhs, java.util.List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sClosepoolSignature);
    }

    public void closepool(Object[] lhs, Object[] rhs) throws MWException
    {
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sClosepoolSignature);
    }

    public Object[] closepool(java.lang.Object... args) throws MWException
    {
        // This is always zero-length because closepool declares no outputs.
        Object[] lhs = new Object[0];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(args, sClosepoolSignature), 
                    sClosepoolSignature);
        return lhs;
    }

    public void run_parfor_new(java.util.List lhs, java.util.List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sRun_parfor_newSignature);
    }

    public void run_parfor_new(Object[] lhs, Object[] rhs) throws MWException
    {
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sRun_parfor_newSignature);
    }

    public Object[] run_parfor_new(int nargout, java.lang.Object... args) throws MWException
    {
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(args, sRun_parfor_newSignature), 
                    sRun_parfor_newSignature);
        return lhs;
    }

    public void run_parfor_old(java.util.List lhs, java.util.List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sRun_parfor_oldSignature);
    }

    public void run_parfor_old(Object[] lhs, Object[] rhs) throws MWException
    {
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sRun_parfor_oldSignature);
    }

    public Object[] run_parfor_old(java.lang.Object... args) throws MWException
    {
        // Always zero-length, matching the zero-output signature of run_parfor_old.
        Object[] lhs = new Object[0];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(args, sRun_parfor_oldSignature), 
                    sRun_parfor_oldSignature);
        return lhs;
    }

    public void QUAVOVO_main(java.util.List lhs, java.util.List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sQUAVOVO_mainSignature);
    }

    public void QUAVOVO_main(Object[] lhs, Object[] rhs) throws MWException
    {
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sQUAVOVO_mainSignature);
    }

    public Object[] QUAVOVO_main(int nargout, java.lang.Object... args) throws MWException
    {
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(args, sQUAVOVO_mainSignature), 
                    sQUAVOVO_mainSignature);
        return lhs;
    }
}
