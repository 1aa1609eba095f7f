/*
 * Builds a fixed-layout Swing window for turning EML files into a PST file and wires up its
 * buttons. Browse fills emlFiles, either by walking a chosen folder through collectFiles or from a
 * file dialog, and shows the result in the list. The destination Browse and Start Converting
 * buttons both set outputPath. Start Converting then hands this window, the progress bar and the
 * message label to ProcessStartListener on a background thread. The library license is loaded in
 * the constructor before any widget is built, and a failure there does not stop the window from
 * opening.
 */
package unnamed;

import com.aspose.email.ImapClient;
import com.aspose.email.License;
import com.aspose.email.PersonalStorage;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.apache.commons.compress.utils.IOUtils;

public class emlFileDemo {

	JFrame frame;
	public static int fileCount = 0;
	ArrayList items = null;
	private JTree fileTree = new JTree();
	public String selectedFolderPath = "";
	String selectionType = "folder";

	private String emptyText = "";
	private javax.swing.ButtonGroup group = new javax.swing.ButtonGroup();

	private javax.swing.JScrollPane listScrollPane = new javax.swing.JScrollPane();

	PersonalStorage storage = null;

	private ImageIcon icon;

	private javax.swing.JButton convertButton = null;
	javax.swing.JList list = new javax.swing.JList();
	javax.swing.JLabel statusLabel = new javax.swing.JLabel("");
	private ImapClient imapClient = null;
	/**
	 * Absolute paths of the selected mail files. Browse replaces this list on each folder choice
	 * or non-empty file choice, and collectFiles appends to it.
	 */
	ArrayList emlFiles = new ArrayList();
	ArrayList allFilePaths = new ArrayList();
	javax.swing.JTextField destinationField;
	javax.swing.JRadioButton directoryModeButton;
	private javax.swing.JRadioButton fileModeButton;
	/**
	 * Target PST path; both save dialogs that set it make sure it ends in ".pst".
	 */
	String outputPath;
	public static void main(String[] args) {
		java.awt.EventQueue.invokeLater(new Runnable() {

			public void run() {
				try {

					// Uses the platform look and feel only on screens larger than 800 by 600; the
					// non-short-circuit & evaluates both size checks.
					if (Toolkit.getDefaultToolkit().getScreenSize().width > 800 & Toolkit.getDefaultToolkit().getScreenSize().height > 600)
						UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
					// The constructor builds and shows the frame itself, so the instance needs no
					// further calls.
					emlFileDemo window = new emlFileDemo();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public emlFileDemo() {
		
		
		try {
			// Runs first so the library is licensed before any conversion can start; loadLicense
			// already swallows its own errors.
			loadLicense();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		frame = new JFrame();
		frame.setTitle("EML to PST Converter - Trial Version");
		// The 100,100 position is overridden by setLocationRelativeTo(null) below, which centres
		// the 774 by 638 frame on screen.
		frame.setBounds(100, 100, 774, 638);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// With a null layout every component is placed with absolute setBounds coordinates, and
		// the frame is made non-resizable so they stay aligned.
		frame.getContentPane().setLayout(null);
		frame.setLocationRelativeTo(null);
		frame.setResizable(false);
		try {
			// getResource returns null for a missing image and ImageIcon then throws, so each
			// image here is in its own try block and a missing one only drops that component.
			icon = new ImageIcon(this.getClass().getResource("/resources/mailvita.png"));
			JLabel logoLabel = new JLabel(icon);
			logoLabel.setBounds(6, 5, 173, 45);
			frame.getContentPane().add(logoLabel);

		} catch (Exception e1) {
			e1.printStackTrace();
		}

		try {
			icon = new ImageIcon(this.getClass().getResource("/resources/support.png"));
			JButton supportButton = new JButton(icon);
			supportButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					try {
						Desktop.getDesktop().browse(new URL("https://www.vendor.example/support/").toURI());
					} catch (MalformedURLException e1) {
						e1.printStackTrace();
					} catch (IOException e1) {
						e1.printStackTrace();
					} catch (URISyntaxException e1) {
						e1.printStackTrace();
					}

				}
			});
			supportButton.setText("Support");
			supportButton.setBounds(597, 554, 121, 45);
			frame.getContentPane().add(supportButton);

		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// messageLabel and progressBar are locals, reached later only by ProcessStartListener,
		// which receives them when conversion starts.
		JLabel messageLabel = new JLabel("");
		messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
		messageLabel.setBounds(51, 484, 667, 27);
		frame.getContentPane().add(messageLabel);

		JProgressBar progressBar = new JProgressBar();
		progressBar.setBounds(61, 527, 668, 20);
		frame.getContentPane().add(progressBar);

		try {
			icon = new ImageIcon(this.getClass().getResource("/resources/convert.png"));
			convertButton = new JButton(icon);
			convertButton.setText("Start Converting");
			convertButton.setForeground(new Color(0, 0, 128));

			convertButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					// Runs on a new thread so the save dialog and the conversion that follows do
					// not block the event dispatch thread.
					new Thread(new Runnable() {
						public void run() {
							try {
								FileDialog saveFileDialog = new FileDialog(frame, "Select Output Location", FileDialog.SAVE);
								saveFileDialog.setVisible(true);
								// A cancelled dialog returns before outputPath changes or
								// conversion starts.
								if (saveFileDialog.getFile() == null || saveFileDialog.getFile().isEmpty()) {
									return;
								}
								String path = saveFileDialog.getDirectory() + saveFileDialog.getFile();
								// Example: choosing "mail" in "/out/" gives "/out/mail.pst", while
								// "Mail.PST" is kept as is because the check lowercases first.
								if (!path.toLowerCase().endsWith(".pst")) {
									path += ".pst";
								}
								outputPath = path;
								// Invoked directly with a null event on this background thread,
								// only after outputPath has been set from the dialog.
								new ProcessStartListener(emlFileDemo.this, progressBar, messageLabel).actionPerformed(null);

							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					}).start();

				}
			});
			convertButton.setBounds(156, 551, 173, 45);

			frame.getContentPane().add(convertButton);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		JLabel lblNewLabel_3 = new JLabel("List of EML Files");
		lblNewLabel_3.setForeground(new Color(0, 0, 128));
		lblNewLabel_3.setBounds(20, 136, 134, 16);
		frame.getContentPane().add(lblNewLabel_3);

		JLabel lblNewLabel_4 = new JLabel("EML To PST Converter");
		lblNewLabel_4.setForeground(new Color(0, 0, 128));
		lblNewLabel_4.setFont(new Font("Lucida Grande", Font.PLAIN, 12));
		lblNewLabel_4.setBounds(606, 12, 137, 16);
		frame.getContentPane().add(lblNewLabel_4);

		JLabel lblNewLabel_5 = new JLabel("Easily and Quickly Generate PST File From EML Files");
		lblNewLabel_5.setForeground(new Color(0, 0, 128));
		lblNewLabel_5.setFont(new Font("Lucida Grande", Font.PLAIN, 12));
		lblNewLabel_5.setBounds(438, 30, 302, 16);
		frame.getContentPane().add(lblNewLabel_5);

		JPanel panel = new JPanel();
		panel.setBorder(new TitledBorder(null, "Select EML Files", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel.setBounds(16, 60, 737, 64);
		frame.getContentPane().add(panel);
		panel.setLayout(null);

		// This local ButtonGroup, not the field of the same name, makes the two mode buttons
		// mutually exclusive.
		ButtonGroup group = new ButtonGroup();

		JButton browseButton = new JButton("Browse");

		browseButton.setBounds(499, 25, 139, 29);
		panel.add(browseButton);
		browseButton.setForeground(new Color(0, 0, 128));

		directoryModeButton = new JRadioButton("Directory Mode");
		directoryModeButton.setBounds(135, 26, 128, 23);
		panel.add(directoryModeButton);
		// Directory mode is the default, so Browse starts with a folder chooser.
		directoryModeButton.setSelected(true);
		directoryModeButton.setForeground(new Color(0, 0, 128));
		group.add(directoryModeButton);

		fileModeButton = new JRadioButton("File Mode");
		fileModeButton.setBounds(308, 26, 92, 23);
		panel.add(fileModeButton);
		fileModeButton.setForeground(new Color(0, 0, 128));
		group.add(fileModeButton);
		icon = new ImageIcon(this.getClass().getResource("/resources/1.png"));

		JLabel selectIconLabel = new JLabel(icon);
		selectIconLabel.setBounds(38, 24, 37, 32);
		panel.add(selectIconLabel);

		browseButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				new Thread(new Runnable() {
					public void run() {
						try {
							// Directory mode shows a folder chooser followed by a recursive scan.
							// The chooser has no parent component, so it is not tied to the frame.
							if (directoryModeButton.isSelected()) {
								JFileChooser jfc = new JFileChooser();
								jfc.setDialogTitle("Select a folder to save the output PST file");
								jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
								jfc.showSaveDialog(null);
								if (jfc.getSelectedFile() == null) {
									return;
								}
								selectedFolderPath = jfc.getSelectedFile().toString();
								// A fresh list is needed before the scan because collectFiles only
								// appends.
								emlFiles = new ArrayList();
								collectFiles(selectedFolderPath);

							} else {
								FileDialog fd = new FileDialog(frame, "Choose a folder to save the output PST file", FileDialog.LOAD);
								// The "*.eml" pattern is a file-name filter hint. getFiles then
								// returns the chosen files, or an empty array on cancel.
								fd.setFile("*.eml");
								fd.setVisible(true);

								File[] f = fd.getFiles();
								// On cancel the previous emlFiles is kept, and the list below
								// shows that earlier selection again.
								if (f.length > 0) {
									emlFiles = new ArrayList();
								}
								for (int i = 0; i < f.length; i++)
									emlFiles.add(f[i].getAbsoluteFile().toString());
							}

							// Exactly one of these two branches runs: a non-empty list is shown,
							// otherwise the single entry "Empty" is displayed.
							if (emlFiles != null && emlFiles.size() > 0) {
								list.setListData(emlFiles.toArray());
							}

							if ((emlFiles == null || emlFiles.size() == 0)) {
								list.setListData(new String[] { "Empty" });
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}).start();
			}

		});

		listScrollPane.setViewportView(list);
		listScrollPane.setBounds(16, 158, 737, 240);
		list.setForeground(new Color(0, 0, 128));
		frame.getContentPane().add(listScrollPane);
		statusLabel.setForeground(new Color(139, 0, 0));
		statusLabel.setFont(new Font("Lucida Grande", Font.PLAIN, 11));
		statusLabel.setBounds(16, 401, 636, 16);
		frame.getContentPane().add(statusLabel);

		JPanel panel_1 = new JPanel();
		panel_1.setLayout(null);
		panel_1.setBorder(null);
		panel_1.setBounds(7, 429, 743, 43);
		frame.getContentPane().add(panel_1);
		icon = new ImageIcon(this.getClass().getResource("/resources/2.png"));
		JLabel destinationIconLabel = new JLabel(icon);
		destinationIconLabel.setBounds(22, 6, 37, 32);
		panel_1.add(destinationIconLabel);
		JLabel lblNewLabel_1 = new JLabel("Choose Destination path");
		lblNewLabel_1.setBounds(58, 14, 171, 16);
		panel_1.add(lblNewLabel_1);

		// Shows the path chosen by BrowseDestinationListener. Start Converting asks for its own
		// path and overwrites outputPath regardless of this field.
		destinationField = new JTextField();
		destinationField.setColumns(10);
		destinationField.setBounds(217, 9, 396, 26);
		panel_1.add(destinationField);

		JButton destinationBrowseButton = new JButton((Icon) null);
		destinationBrowseButton.addActionListener(new BrowseDestinationListener(this));
		destinationBrowseButton.setText("Browse");

		destinationBrowseButton.setBounds(613, 9, 117, 29);
		panel_1.add(destinationBrowseButton);
		icon = new ImageIcon(this.getClass().getResource("/resources/3.png"));
		JLabel convertIconLabel = new JLabel(icon);
		convertIconLabel.setBounds(94, 559, 37, 32);
		frame.getContentPane().add(convertIconLabel);
		icon = new ImageIcon(this.getClass().getResource("/resources/buy.png"));
		JButton buynowbtn = new JButton(icon);
		buynowbtn.addActionListener(new BuyListener(this));
		buynowbtn.setText("Buy Now");
		buynowbtn.setBounds(470, 557, 117, 43);
		frame.getContentPane().add(buynowbtn);
		frame.setVisible(true);
	}

	/**
	 * Depth-first walk that adds the absolute path of each file ending in .eml or .emlx, in any
	 * letter case, to emlFiles. listFiles returns null for an unreadable path or a non-directory,
	 * which ends that branch. Example: root/a.EML and root/sub/b.emlx are added, root/c.txt is
	 * not.
	 */
	public final void collectFiles(String path) {
		File folder = new File(path);
		File[] files = folder.listFiles();
		if (files == null)
			return;
		for (File file : files) {
			if (file.isDirectory()) {
				collectFiles(file.getAbsolutePath());
			} else if (file.getName().toLowerCase().endsWith(".eml") || file.getName().toLowerCase().endsWith(".emlx")) {
				emlFiles.add(file.getAbsoluteFile().toString());
			}
		}
	}

	/**
	 * Reads an encoded license resource, decodes it with xorBytes and passes the bytes to the
	 * Aspose License. Any failure, including a missing resource, is swallowed, so the program runs
	 * on without a valid license.
	 */
	private void loadLicense() {
		
		try {
		InputStream is = this.getClass().getResourceAsStream("/resources/v.c");
		byte[] a1 =  IOUtils.toByteArray(is);
		// Only the XOR of this key's first three bytes affects the result; see xorBytes.
		String key = "3@8";
		byte[] b1 = key.getBytes();
		byte[] c1 = xorBytes(a1,b1);
		ByteArrayInputStream inputStream = new ByteArrayInputStream(c1);
		 
		License license = new License();
		  license.setLicense(inputStream);
		  // Success is only printed to standard output; nothing else in this class checks the
		  // license state.
		  if(license.isLicensed())
			  System.out.println("Licence is valid");
		
		} catch(Exception ex) {
			// licence errors are ignored; the application keeps running
		}
		
	}
	
	/**
	 * Returns a new array of a's length in which each byte is XORed with the single value
	 * b[0]^b[1]^b[2]. Later bytes of b are ignored. If a is non-empty and b has fewer than three
	 * bytes, an ArrayIndexOutOfBoundsException is thrown. Applying it twice with the same key
	 * restores the input.
	 */
	private static byte[] xorBytes(byte[] a, byte[] b) {
	    byte[] c = new byte[a.length];
	   
	    for (int i = 0; i < a.length; i++) {
	        c[i] = (byte) (a[i] ^ b[0] ^ b[1] ^ b[2]);
	    }
	    return c;
	}

}
