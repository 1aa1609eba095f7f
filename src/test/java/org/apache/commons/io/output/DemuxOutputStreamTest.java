/*
 * Checks that DemuxOutputStream routes each write by the calling thread: the test thread and one
 * worker bind separate buffers, a second worker binds nothing, and each buffer must end up holding
 * only its own thread's byte.
 */
package org.apache.commons.io.output;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.junit.Test;

public class DemuxOutputStreamTest {

	@Test
	public void eachThreadWritesToTheStreamItBound() throws Exception {
		DemuxOutputStream demux = new DemuxOutputStream();
		ByteArrayOutputStream mine = new ByteArrayOutputStream();
		ByteArrayOutputStream theirs = new ByteArrayOutputStream();
		Thread unbound = new Thread(() -> write(demux, 'u'));
		demux.bindStream(mine);
		Thread bound = new Thread(() -> {
			demux.bindStream(theirs);
			write(demux, 't');
		});
		unbound.start();
		bound.start();
		unbound.join();
		bound.join();
		demux.write('m');
		assertEquals("m", mine.toString());
		assertEquals("t", theirs.toString());
	}

	private static void write(DemuxOutputStream demux, char c) {
		try {
			demux.write(c);
		} catch (IOException e) {
			// Runnable bodies can't throw checked exceptions, so the IOException is wrapped.
			throw new UncheckedIOException(e);
		}
	}
}
