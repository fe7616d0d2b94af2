/*
 * Stand-in for the SMsg web service of the SMS gateway: serves SMsg through Axis' SimpleAxisServer
 * on port 8080 (Http) and 443 (Https, key store from -Djavax.net.ssl.keyStore).
 */
package stub;

import java.net.ServerSocket;

import javax.net.ssl.SSLServerSocketFactory;

import org.apache.axis.configuration.SimpleProvider;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.providers.java.RPCProvider;
import org.apache.axis.transport.http.SimpleAxisServer;

public class SMsgServer
{
    public static void main(String[] args) throws Exception
    {
        serve(new ServerSocket(8080));
        serve(SSLServerSocketFactory.getDefault().createServerSocket(443));
    }

    private static void serve(ServerSocket socket) throws Exception
    {
        SOAPService service = new SOAPService(new RPCProvider());
        service.setOption("className", SMsg.class.getName());
        service.setOption("allowedMethods", "init release sendSM sendPDU recvMo recvRPT");
        SimpleProvider config = new SimpleProvider();
        config.deployService("SMsg", service);

        SimpleAxisServer server = new SimpleAxisServer();
        server.setMyConfig(config);
        server.setServerSocket(socket);
        server.start(false);
    }
}
