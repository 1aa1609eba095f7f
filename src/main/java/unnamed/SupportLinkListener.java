/*
 * Opens a fixed support web page in the system's default browser when the action fires.
 */
package unnamed;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

final class SupportLinkListener implements ActionListener {
      private emlFileDemo demo;

       SupportLinkListener(final emlFileDemo demo) {
         this.demo = demo;
   }

      @Override
      public final void actionPerformed(final ActionEvent e) {
         try {
               // toURI may throw URISyntaxException and browse may throw IOException; both are
               // only printed.
               Desktop.getDesktop().browse(new URL("https://www.vendor.example/support/").toURI());
         } catch (IOException | URISyntaxException e1) {
            e1.printStackTrace();
         }
   }
}
