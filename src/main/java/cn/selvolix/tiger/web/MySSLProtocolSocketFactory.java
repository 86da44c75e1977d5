/*
 * Supplies commons-httpclient with TLS sockets made by the platform's default SSLSocketFactory,
 * fetched anew on each call. The layered and plain overloads delegate directly. The overload that
 * takes connection params honours a non-zero connect timeout: it creates an unconnected socket,
 * binds it locally and then connects with that timeout.
 */
package cn.selvolix.tiger.web;

import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocketFactory;

/**
 * https 上传: commons-httpclient sockets from the platform's default SSL socket factory.
 */
public class MySSLProtocolSocketFactory implements SecureProtocolSocketFactory {

    private SSLSocketFactory getFactory() {
        return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
        return getFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException, UnknownHostException {
        return getFactory().createSocket(host, port, localAddress, localPort);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort, HttpConnectionParams params) throws IOException, UnknownHostException {
        // Null params and a timeout of 0 both mean no limit and fall back to the four-argument
        // overload. A value of 10000, for example, takes the bind-then-connect path and gives up
        // after ten seconds.
        int timeout = params == null ? 0 : params.getConnectionTimeout();
        if (timeout == 0) {
            return createSocket(host, port, localAddress, localPort);
        }
        Socket socket = getFactory().createSocket();
        socket.bind(new InetSocketAddress(localAddress, localPort));
        socket.connect(new InetSocketAddress(host, port), timeout);
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return getFactory().createSocket(host, port);
    }
}
