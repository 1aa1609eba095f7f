package unnamed;

import com.aspose.email.EmlLoadOptions;
import com.aspose.email.EmlxLoadOptions;
import com.aspose.email.FolderInfo;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiMessage;
import com.aspose.email.PersonalStorage;

import java.io.File;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

/**
 * Builds the PST file off the event thread and reports progress through the given label and bar.
 */
final class ConversionThread extends Thread {
      private ProcessStartListener listener;
      private final JLabel statusLabel;
      private final JProgressBar progressBar;

       ConversionThread(final ProcessStartListener listener, final JLabel statusLabel, final JProgressBar progressBar) {
         this.listener = listener;
         this.statusLabel = statusLabel;
         this.progressBar = progressBar;
   }

      @Override
      public final void run() {
         try {
               statusLabel.setText("Processing...please wait...");
               listener.demo.storage = PersonalStorage.create(listener.demo.outputPath, 0);
            // Converts at most 10 files, matching the trial notice shown at the end.
            if (emlFileDemo.fileCount > 10) {
               emlFileDemo.fileCount = 10;
         }

         // pick the selected messages one by one and add them to the pst storage
            for (int i = 0; i < emlFileDemo.fileCount; i++) {
            // A file that fails to load or convert is logged, and the loop moves on to the next
            // one.
            try {
                  // Each message starts its folder walk from the root again.
                  FolderInfo root = listener.demo.storage.getRootFolder();
                  String s = listener.demo.emlFiles.get(i).toString();
                  MailMessage msg = null;

                   // Any name not ending in ".eml" (in any case) is loaded as EMLX.
                   if (s.toLowerCase().endsWith(".eml")) {
                      msg = MailMessage.load(s, new EmlLoadOptions());
                  } else {
                      msg = MailMessage.load(s, new EmlxLoadOptions());
                 }
                  MapiMessage mapim = MapiMessage.fromMailMessage(msg);
                  // check whether we are converting files from a folder or from separate folders
                  // If files come from folder, maintain the original folder structure
                  if (listener.demo.selectionType == "folder") {
                     File f = new File(listener.demo.selectedFolderPath);
                     String folder = f.getName();
                     // Example: folder /data/mail and file /data/mail/inbox/a.eml give
                     // "mail/inbox/a.eml". That yields PST folders Mail and Inbox.
                     folder += s

                             .replace(listener.demo.selectedFolderPath, "");

                     // split complete folder path into sub folders
                     // add messages into proper folder
                     String[] spl = folder.split("/");
                     // The last segment is the file name, so it is not turned into a folder.
                     for (int j = 0; j < spl.length - 1; j++) {
                        // descend into the sub folder, creating it if missing
                        try {
                           String st = spl[j];
                           // An empty segment throws here. It is caught below and that level is
                           // skipped, leaving root unchanged.
                           st = st.substring(0, 1).toUpperCase() + st.substring(1);
                           final FolderInfo sub = root.getSubFolder(st);
                           if (sub == null) {
                              root = root.addSubFolder(st);
                           } else {
                              root = sub;
                           }
                        } catch (Exception ex) {
                           ex.printStackTrace();
                        }
                     }
                     root.addMessage(mapim);
                  } else {
                     // if files are in separate location, in that case we will create
                     // "Eml Files" folder in pst file and add all converted messages
                     // into this folder.
                     FolderInfo sub;
                     // Reuses an existing "Eml Files" folder so all messages land in one place.
                     if ((sub = root.getSubFolder("Eml Files")) == null) {
                         sub = root.addSubFolder("Eml Files");
                     }
                     sub.addMessage(mapim);
                  }
                  // Counts are 1-based, so after the first file the bar shows 1.
                  statusLabel.setText(Integer.toString(i + 1) + " files processed");
                  progressBar.setValue(i + 1);
               } catch(Exception ex){
                   System.out.println(ex.getMessage());
               }
            }

            statusLabel.setText("PST File successfully created at desired location.");

            JOptionPane.showMessageDialog(null, "<html>As you are using trial version, so maximum 10 items will get converted. <br />Click on Buy Now to purchase the full version.</html>");
         } catch (Exception ex) {
            System.out.println(ex.getMessage());
            statusLabel.setText("PST File could not be created: " + ex.getMessage());
         }

   }
}
