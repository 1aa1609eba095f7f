/*
 * Opens a fixed purchase web page in the desktop's default browser when its button is clicked.
 */
package unnamed;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

final class BuyListener implements ActionListener {

	private emlFileDemo owner;

	BuyListener(emlFileDemo owner) {
		super();
		this.owner = owner;
	}

	public final void actionPerformed(final ActionEvent ev) {
		try {
			// Malformed URL, I/O and URI syntax errors are caught and printed to standard error,
			// so the button never reports them to the user.
			Desktop.getDesktop().browse(new URL("https://www.vendor.example/eml-to-pst-converter-for-mac/buy/").toURI());
		} catch (final MalformedURLException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

}
