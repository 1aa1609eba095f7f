// Stand-in for Aspose.Email for Java (com.aspose.email), which no registry here serves: see README.
// Parses a mail file with Jakarta Mail and keeps its subject and sender.
package com.aspose.email;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import jakarta.mail.Address;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.internet.MimeMessage;

public class MailMessage {

	final String subject;
	final String sender;

	private MailMessage(InputStream in) throws MessagingException {
		MimeMessage message = new MimeMessage(Session.getInstance(new Properties()), in);
		Address[] from = message.getFrom();
		subject = message.getSubject();
		sender = from == null ? null : from[0].toString();
	}

	public static MailMessage load(String path, EmlLoadOptions options) throws IOException, MessagingException {
		try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
			return new MailMessage(in);
		}
	}

	// an .emlx file: a line with the message's length in bytes, the message, then a plist
	public static MailMessage load(String path, EmlxLoadOptions options) throws IOException, MessagingException {
		try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
			StringBuilder line = new StringBuilder();
			for (int c = in.read(); c != '\n'; c = in.read()) {
				if (c < 0) {
					throw new IOException(path + ": no message length");
				}
				line.append((char) c);
			}
			int length = Integer.parseInt(line.toString().trim());
			return new MailMessage(new ByteArrayInputStream(in.readNBytes(length)));
		}
	}
}
