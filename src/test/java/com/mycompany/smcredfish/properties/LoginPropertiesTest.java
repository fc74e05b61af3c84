package com.mycompany.smcredfish.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mycompany.smcredfish.properties.modal.LoginInfo;

import org.junit.Test;

public class LoginPropertiesTest {

	@Test
	public void writingOneHostKeepsTheOthers() {
		LoginProperties.write("127.0.1.7", new LoginInfo("first", "one"));
		LoginProperties.write("127.0.1.8", new LoginInfo("second", "two"));
		LoginProperties.write("127.0.1.7", new LoginInfo("again", "three"));

		assertEquals("again", LoginProperties.read("127.0.1.7").getUsername());
		assertEquals("three", LoginProperties.read("127.0.1.7").getPassword());
		assertEquals("second", LoginProperties.read("127.0.1.8").getUsername());
		assertEquals("two", LoginProperties.read("127.0.1.8").getPassword());
		assertNull(LoginProperties.read("127.0.1.9"));
	}
}
