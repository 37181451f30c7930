/*
 * Checks that decrypt reverses encrypt with SALT on accented French text, and that it throws on
 * plain text.
 */
package com.belvotix.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilEncryptTest {

	@Test
	public void decryptGivesBackFrenchTextWithAccents() throws Exception {
		String text = "Je ne suis pas prête à commander";
		assertEquals(text, UtilEncrypt.decrypt(UtilEncrypt.encrypt(text, UtilEncrypt.SALT)));
	}

	// the callers' catch blocks rely on this
	@Test(expected = Exception.class)
	public void decryptThrowsOnTextThatIsNotCiphertext() throws Exception {
		// Plain text is not ciphertext, so decrypt must throw.
		UtilEncrypt.decrypt("Je suis perdu");
	}
}
