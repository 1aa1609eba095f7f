// Stand-in for Aspose.Email for Java (com.aspose.email), which no registry here serves: see README.
// Only a field's type in the program; nothing calls it.
package com.aspose.email;

public class ImapClient {
}
