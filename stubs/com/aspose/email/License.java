// Stand-in for Aspose.Email for Java (com.aspose.email), which no registry here serves: see README.
// A licence check that never accepts: the program stays a trial.
package com.aspose.email;

import java.io.InputStream;

public class License {

	public void setLicense(InputStream stream) {
	}

	public boolean isLicensed() {
		return false;
	}
}
