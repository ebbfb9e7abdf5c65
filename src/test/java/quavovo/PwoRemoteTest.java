/*
 * Starts an RMI registry on a free loopback port, binds a remote proxy of a Pwo instance there,
 * and looks it up through a client-side registry stub. The test then checks two things: outputs
 * cross the wire as double[][] rows, and a runtime error reaches the client as a RemoteException
 * that keeps the runtime's message.
 */
package quavovo;

import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;

import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Calls the component through PwoRemote, looked up in an RMI registry on loopback.
 */
public class PwoRemoteTest {
    @Test
    public void remoteClientGetsOutputsAndErrors() throws Exception
    {
        int port;
        // Port 0 lets the system pick a free port, which is closed again so that the registry can
        // bind it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Registry server = LocateRegistry.createRegistry(port);
        try {
            server.bind("quavovo", RemoteProxy.newProxyFor(new Pwo(), PwoRemote.class));
            PwoRemote remote = (PwoRemote) LocateRegistry.getRegistry("localhost", port).lookup("quavovo");

            // The leading number is the output count: asking for 4 below fails on the three-output
            // limit.
            Object[] out = remote.QUAVOVO_main(3, 1, 2, 6);
            assertArrayEquals(new double[] {9}, ((double[][]) out[0])[0], 0);
            assertArrayEquals(new double[] {1, 2.5, 4}, ((double[][]) out[1])[0], 0);
            assertArrayEquals(new double[] {3}, ((double[][]) out[2])[0], 0);
            try {
                remote.QUAVOVO_main(4);
                fail("no RemoteException");
            } catch (RemoteException e) {
                // RemoteProxy rethrows the MWException's message inside the RemoteException, so
                // the runtime's text is still there.
                assertTrue(e.getMessage(), e.getMessage().contains("at most 3 outputs"));
            }
            remote.dispose();
        } finally {
            // Passing true unexports the registry even if a call is still running, and the finally
            // block frees the port when an assertion fails.
            UnicastRemoteObject.unexportObject(server, true);
        }
    }
}
