/*
 * Handles the start action. It stores the number of queued files in the static fileCount and sizes
 * the progress bar to match. It sets the selection type from the directory-mode button and then
 * starts a ConversionThread, which reads these values through this listener.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

final class ProcessStartListener implements ActionListener {
       /**
        * Left package-private so the conversion thread can reach the shared demo object through
        * this listener.
        */
       emlFileDemo demo;
      private final JProgressBar progressBar;
      private final JLabel label;

       ProcessStartListener(final emlFileDemo demo, final JProgressBar progressBar, final JLabel label) {
         this.demo = demo;
         this.progressBar = progressBar;
         this.label = label;
   }

      @Override
      public final void actionPerformed(final ActionEvent e) {
         try {
            emlFileDemo.fileCount = this.demo.emlFiles.size();
            this.progressBar.setMaximum(emlFileDemo.fileCount);

                 if (demo.directoryModeButton.isSelected()) {
                       demo.selectionType = "folder";
                 } else {
                       demo.selectionType = "file";
          }
         } catch (Exception ex) {
            System.out.println(ex.getMessage());
         }

            // The thread starts even when the setup above threw, because the catch only prints the
            // message.
            new ConversionThread(this, label, progressBar).start();
  }
}
