/*
 * Sends writes, flushes and closes to an output stream bound per thread, so threads that share one
 * instance each write to their own target.
 */
package org.apache.commons.io.output;

import java.io.IOException;
import java.io.OutputStream;

public class DemuxOutputStream extends OutputStream {

   /**
    * Being inheritable, a child thread starts with the stream its parent had bound when the child
    * was created.
    */
   private final InheritableThreadLocal<OutputStream> outputStreamThreadLocal = new InheritableThreadLocal<>();

   /**
    * Returns the stream bound before (null if none), so the caller can rebind it afterwards.
    */
   public OutputStream bindStream(final OutputStream output) {
       final OutputStream stream = this.outputStreamThreadLocal.get();
             this.outputStreamThreadLocal.set(output);
       return stream;
   }

   @Override
   public void close() throws IOException {
       final OutputStream output = this.outputStreamThreadLocal.get();
      // With no stream bound for the current thread, the call does nothing.
      if (output != null) {
          output.close();
      }
   }

   @Override
   public void flush() throws IOException {
       final OutputStream output = this.outputStreamThreadLocal.get();
      if (output != null) {
          output.flush();
      }
   }

   @Override
   public void write(final int ch) throws IOException {
       final OutputStream output = this.outputStreamThreadLocal.get();
      if (output != null) {
          output.write(ch);
      }
   }
}
