/*
 * Drives the converter's Swing window end to end by finding components in live windows, clicking
 * buttons on the event thread, and answering the file choosers and file dialogs those clicks open.
 * Each test gets a fresh window from openWindow, and closeWindows disposes every window
 * afterwards. Conversion results are read back as sorted tab-separated lines from out.pst in the
 * temporary folder. Polling with waitFor bridges the gap between the queued clicks and the dialogs
 * or results they produce.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.ListModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Drives the program's real window under a display (xvfb-run): see README.
public class EmlFileDemoTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private emlFileDemo demo;

	@Before
	public void openWindow() throws Exception {
		// invokeAndWait builds the window on the event thread and makes demo set before the test
		// body runs.
		EventQueue.invokeAndWait(() -> demo = new emlFileDemo());
	}

	@After
	public void closeWindows() throws Exception {
		// Disposing every window, dialogs and frames from main included, keeps them from leaking
		// into the next test.
		EventQueue.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
	}

	@Test
	public void mainOpensTheTrialWindow() throws Exception {
		emlFileDemo.main(new String[0]);
		// The frame must differ from demo.frame, so the fixture's own window can't satisfy the
		// check.
		waitFor(() -> Arrays.stream(Frame.getFrames()).anyMatch(
				f -> f != demo.frame && f.isShowing() && f.getTitle().equals("EML to PST Converter - Trial Version")));
	}

	@Test
	public void browseInDirectoryModeListsNestedMailFilesOnly() throws Exception {
		File mails = mailFolder();
		// A non-mail file beside the mails; the list must leave it out while still taking b.emlx
		// from the subfolder.
		Files.write(Paths.get(mails + "/notes.txt"), "Not a mail\n".getBytes());
		browse(mails);
		ListModel<?> listed = demo.list.getModel();
		assertEquals(new HashSet<>(Arrays.asList(mails + "/a.eml", mails + "/sub/b.emlx")),
				new HashSet<>(Arrays.asList(listed.getElementAt(0), listed.getElementAt(1))));
	}

	@Test
	public void directoryModeKeepsTheFolderStructure() throws Exception {
		browse(mailFolder());
		// Each directory gives a folder line, and each message is filed under its directory's
		// folder with the subject and sender from its headers.
		assertEquals(Arrays.asList("folder\tMails", "folder\tMails/Sub", "message\tMails\tFirst\tann@example.com",
				"message\tMails/Sub\tSecond\tbob@example.com"), convert());
	}

	@Test
	public void aPstThatCantBeCreatedIsReported() throws Exception {
		// The dialog is answered with "out" and convert() reads out.pst, so a directory under that
		// name is expected to block creating the file.
		tmp.newFolder("out.pst");
		click(text("Start Converting"));
		answerFileDialog(tmp.getRoot(), "out");
		waitFor(() -> find(demo.frame, c -> c instanceof JLabel
				&& String.valueOf(((JLabel) c).getText()).startsWith("PST File could not be created")) != null);
	}

	@Test
	public void fileModePutsAllInEmlFilesAndSkipsWhatCantBeRead() throws Exception {
		File mails = mailFolder();
		click(text("File Mode"));
		// gone.eml doesn't exist; the expected lines hold only the two readable files, all under
		// one Eml Files folder.
		demo.emlFiles = new ArrayList<>(Arrays.asList(mails + "/a.eml", mails + "/gone.eml", mails + "/sub/b.emlx"));
		assertEquals(Arrays.asList("folder\tEml Files", "message\tEml Files\tFirst\tann@example.com",
				"message\tEml Files\tSecond\tbob@example.com"), convert());
	}

	@Test
	public void theTrialConvertsTenItems() throws Exception {
		File mails = mailFolder();
		click(text("File Mode"));
		// Twelve copies of one file, yet only ten message lines are expected.
		demo.emlFiles = new ArrayList<>(Collections.nCopies(12, mails + "/a.eml"));
		assertEquals(10, convert().stream().filter(line -> line.startsWith("message")).count());
	}

	@Test
	public void chooseDestinationKeepsThePathAsTyped() throws Exception {
		File folder = tmp.newFolder("Mail Out");
		click(c -> c instanceof JButton
				&& Arrays.stream(((JButton) c).getActionListeners()).anyMatch(BrowseDestinationListener.class::isInstance));
		answerFileDialog(folder, "Out.PST");
		// The space and the mixed-case name must come back unchanged, with nothing added to the
		// name.
		waitFor(() -> demo.destinationField.getText().equals(folder + "/Out.PST"));
	}

	@Test
	public void supportOpensTheSupportPage() throws Exception {
		assertEquals(Arrays.asList("https://www.vendor.example/support/"), browsed("Support"));
	}

	@Test
	public void buyNowOpensTheBuyPage() throws Exception {
		assertEquals(Arrays.asList("https://www.vendor.example/eml-to-pst-converter-for-mac/buy/"), browsed("Buy Now"));
	}

	// a.eml, and sub/b.emlx as Apple Mail writes it: the message's length, the message, a plist
	private File mailFolder() throws Exception {
		File mails = tmp.newFolder("mails");
		Files.write(Paths.get(mails + "/a.eml"), "From: ann@example.com\r\nSubject: First\r\n\r\nHello\r\n".getBytes());
		String message = "From: bob@example.com\nSubject: Second\n\nHi\n";
		new File(mails, "sub").mkdir();
		// The first line is message.length(), a char count; the text is ASCII, so it equals the
		// byte count the .emlx loader reads.
		Files.write(Paths.get(mails + "/sub/b.emlx"), (message.length() + "\n" + message + "<?xml version=\"1.0\"?>\n<plist/>\n").getBytes());
		return mails;
	}

	// Browse in Directory Mode, answering its chooser with the folder
	private File browse(File folder) throws Exception {
		click(text("Browse"));
		JFileChooser chooser = (JFileChooser) await(JFileChooser.class::isInstance);
		EventQueue.invokeAndWait(() -> {
			chooser.setSelectedFile(folder);
			chooser.approveSelection();
		});
		// Returns only once exactly two files are listed, so a listing of any other size times out
		// here.
		waitFor(() -> demo.list.getModel().getSize() == 2);
		return folder;
	}

	// Start Converting, answering its dialog with out.pst; the storage's lines, sorted
	private List<String> convert() throws Exception {
		click(text("Start Converting"));
		answerFileDialog(tmp.getRoot(), "out");
		// Waiting for the message dialog stands for the end of the conversion before out.pst is
		// read.
		await(JOptionPane.class::isInstance);
		List<String> lines = new ArrayList<>(Files.readAllLines(Paths.get(tmp.getRoot() + "/out.pst")));
		Collections.sort(lines);
		return lines;
	}

	private List<String> browsed(String button) throws Exception {
		// BROWSER_LOG must name a file that receives the opened URL; deleting it first leaves only
		// this click's lines.
		Path log = Paths.get(System.getenv("BROWSER_LOG"));
		Files.deleteIfExists(log);
		click(text(button));
		waitFor(() -> Files.exists(log) && Files.size(log) > 0);
		return Files.readAllLines(log);
	}

	private static void answerFileDialog(File folder, String name) throws Exception {
		FileDialog dialog = (FileDialog) await(FileDialog.class::isInstance);
		dialog.setDirectory(folder + "/");
		dialog.setFile(name);
		// Hiding the dialog ends its modal wait; the trailing slash on the directory makes
		// directory plus name a full path.
		dialog.setVisible(false);
	}

	private static Predicate<Component> text(String text) {
		return c -> c instanceof AbstractButton && text.equals(((AbstractButton) c).getText());
	}

	private void click(Predicate<Component> button) throws Exception {
		AbstractButton found = (AbstractButton) find(demo.frame, button);
		// invokeLater, not invokeAndWait: the click may open a modal dialog, which would block the
		// test thread until answered.
		EventQueue.invokeLater(found::doClick);
	}

	/**
	 * Depth-first search that tests c itself before its children; null when nothing matches.
	 */
	private static Component find(Component c, Predicate<Component> wanted) {
		if (wanted.test(c)) {
			return c;
		}
		for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
			Component found = find(child, wanted);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static Component await(Predicate<Component> wanted) throws Exception {
		Component[] found = new Component[1];
		// Only showing windows are searched; the one-slot array lets the lambda hand back the
		// match it found.
		waitFor(() -> Arrays.stream(Window.getWindows()).filter(Window::isShowing)
				.anyMatch(w -> (found[0] = find(w, wanted)) != null));
		return found[0];
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls up to 200 times at 50 ms, about ten seconds, then checks once more so a timeout
		// fails the test.
		for (int i = 0; i < 200 && !condition.call(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.call());
	}
}
