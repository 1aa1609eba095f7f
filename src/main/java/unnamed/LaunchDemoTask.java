/*
 * Creates the demo window and locks its size; any failure during construction is printed and then
 * ignored.
 */
package unnamed;

final class LaunchDemoTask implements Runnable {

      @Override
      public final void run() {
         try {
              final emlFileDemo demo = new emlFileDemo();
               demo.frame.setResizable(false);
         } catch (Exception e) {
            e.printStackTrace();
         }
   }
}
