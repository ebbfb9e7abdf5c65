/*
 * Declares the remote, poolable form of Pwo: dispose plus the nargout-and-varargs call of each
 * compiled function, every method declaring RemoteException.
 */
package quavovo;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

public interface PwoRemote extends Poolable
{
    /** Frees native resources associated with the remote Java object */
    public void dispose() throws RemoteException;


    public Object[] Calculate_aerial_image_3D_v4(int nargout, java.lang.Object... args) throws RemoteException;

    public Object[] Calculate_gradient_Zer_Re_Img(int nargout, java.lang.Object... args) throws RemoteException;

    /**
     * Takes no nargout, like Pwo's closepool and run_parfor_old forms, whose signatures allow zero
     * outputs and which return an empty array.
     */
    public Object[] closepool(java.lang.Object... args) throws RemoteException;

    public Object[] run_parfor_new(int nargout, java.lang.Object... args) throws RemoteException;

    public Object[] run_parfor_old(java.lang.Object... args) throws RemoteException;

    public Object[] QUAVOVO_main(int nargout, java.lang.Object... args) throws RemoteException;
}
