// Stand-in for Aspose.Email for Java (com.aspose.email), which no registry here serves: see README.
// Keeps what the storage stand-in writes: the subject and the sender.
package com.aspose.email;

public class MapiMessage {

	final String subject;
	final String sender;

	private MapiMessage(String subject, String sender) {
		this.subject = subject;
		this.sender = sender;
	}

	public static MapiMessage fromMailMessage(MailMessage message) {
		return new MapiMessage(message.subject, message.sender);
	}
}
