/*
 * Handles the destination Browse button. A native save dialog's directory and file name are joined
 * and given a ".pst" suffix unless one is present. The result is stored in the owner's outputPath
 * and shown in its destination field.
 */
package unnamed;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BrowseDestinationListener implements ActionListener {

	private emlFileDemo owner;

	BrowseDestinationListener(emlFileDemo owner) {
		super();
		this.owner = owner;
	}

	public final void actionPerformed(final ActionEvent ev) {
		try {

			FileDialog saveFileDialog = new FileDialog(owner.frame, "Select Output Location", FileDialog.SAVE);

			saveFileDialog.setVisible(true);

			// Cancel yields a null file name, so the earlier outputPath stays as it was.
			if (saveFileDialog.getFile() == null || saveFileDialog.getFile().isEmpty()) {
				return;
			}
			String pstFilePath = saveFileDialog.getDirectory() + saveFileDialog.getFile();

			if (!pstFilePath.toLowerCase().endsWith(".pst")) {
				pstFilePath += ".pst";
			}
			owner.outputPath = pstFilePath;
			owner.destinationField.setText(owner.outputPath);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

}
