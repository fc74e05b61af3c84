/*
 * Holds one host's IP address in a public mutable field.
 */
package com.mycompany.smcredfish.model;

public class HostData {
	public  String ipAddress;
}
