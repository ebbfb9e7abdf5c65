/* Stand-in for javabuilder's RemoteProxy, which ships with the MATLAB Runtime (not served here). */
package com.mathworks.toolbox.javabuilder.remoting;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/** Makes a local component instance callable over RMI. */
public class RemoteProxy
{
    private RemoteProxy() {}

    /**
     * Exports, on an anonymous port, a proxy implementing remoteInterface that calls impl's method of
     * the same name and parameter types. A failure inside impl reaches the caller as a RemoteException.
     */
    public static <T extends Remote> T newProxyFor(final Object impl, Class<T> remoteInterface)
        throws RemoteException
    {
        T proxy = remoteInterface.cast(Proxy.newProxyInstance(
            remoteInterface.getClassLoader(), new Class<?>[] { remoteInterface }, (self, method, args) -> {
                try {
                    return impl.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(impl, args);
                } catch (InvocationTargetException e) {
                    throw new RemoteException(e.getCause().getMessage(), e.getCause());
                }
            }));
        UnicastRemoteObject.exportObject(proxy, 0);
        return proxy;
    }
}
