// Stand-in for Aspose.Email for Java (com.aspose.email), which no registry here serves: see README.
// Tells MailMessage.load that the file is an RFC 822/MIME message.
package com.aspose.email;

public class EmlLoadOptions {
}
