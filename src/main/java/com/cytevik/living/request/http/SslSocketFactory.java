package com.cytevik.living.request.http;

import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * The socket factory for https: the platform's, which checks certificates and host names.
 */
public class SslSocketFactory {

	public static SocketFactory getSocketFactory() {
		return SSLSocketFactory.getSocketFactory();
	}
}
