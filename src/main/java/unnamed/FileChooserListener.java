/*
 * Handles the choose action by opening a chooser in folder mode or multi-file mode, depending on
 * the directory-mode button. Paths that contain ".eml" are shown in the on-screen list and stored
 * in emlFiles on the shared demo object for the conversion step. Folder mode also records the
 * chosen folder and calls collectFiles before reading allFilePaths.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;

final class FileChooserListener implements ActionListener {
      private emlFileDemo demo;

       FileChooserListener(final emlFileDemo demo) {
         this.demo = demo;
   }

      @Override
      public final void actionPerformed(final ActionEvent e) {
         // A fresh list replaces the old one, and allFilePaths is cleared in place, so results
         // from an earlier choice are not carried over.
         this.demo.emlFiles = new ArrayList<>();
         DefaultListModel listModel = new DefaultListModel();
            this.demo.emlFiles.clear();
            this.demo.allFilePaths.clear();
            final JFileChooser fileChooser = new JFileChooser();
         // check whether user checks select folder or select file checkbox and then
         // ask to choose file or folder accordingly.
            if (demo.directoryModeButton.isSelected()) {
            fileChooser.setDialogTitle("choose folder containing msg files");
         fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
         fileChooser.showOpenDialog(null);

         File file = fileChooser.getSelectedFile();
         // nothing is selected when the dialog was cancelled
         if (file != null) {
            String folderPath = file.getAbsolutePath();

            demo.selectedFolderPath = folderPath;
            demo.collectFiles(folderPath);

            int emlCount = 0;
            for (String filePath : (ArrayList<String>) this.demo.allFilePaths) {
               // The check uses contains rather than endsWith, so ".emlx" files match too, as does
               // any path with ".eml" anywhere in it.
               if (filePath.toLowerCase().contains(".eml")) {
                  // Only the first 500 matches go into the visible list, but every match goes into
                  // emlFiles; with 600 matches the list shows 500 and the status label reports
                  // 600.
                  if (emlCount < 500) {
                        listModel.add(emlCount, filePath);
                  }
                  demo.emlFiles.add(filePath);
                  emlCount++;
            }
         }
         }
         } else {

            fileChooser.setDialogTitle("choose single/multiple eml/emlx files");
         fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
         fileChooser.setAcceptAllFileFilterUsed(false);
         fileChooser.setMultiSelectionEnabled(true);
         fileChooser.showOpenDialog(null);

         File[] files = fileChooser.getSelectedFiles();

            int emlCount = 0;
            for (File singleFile : files) {
               String filePath = singleFile.getAbsolutePath();
               if (filePath.toLowerCase().contains(".eml")) {
                  if (emlCount < 500) {
                        listModel.add(emlCount, filePath);
                  }
                  demo.emlFiles.add(filePath);
                  emlCount++;
            }
         }
         }


            demo.list.setModel(listModel);

         // The count comes from emlFiles, not from the list model, so it includes files beyond the
         // 500 shown.
         demo.statusLabel.setText("Total Files to be processed:- " + demo.emlFiles.size());
  }
}
