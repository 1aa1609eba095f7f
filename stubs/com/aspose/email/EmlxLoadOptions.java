// Stand-in for Aspose.Email for Java (com.aspose.email), which no registry here serves: see README.
// Tells MailMessage.load that the file is an Apple Mail .emlx file.
package com.aspose.email;

public class EmlxLoadOptions {
}
