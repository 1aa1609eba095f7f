// Stand-in for Aspose.Email for Java (com.aspose.email), which no registry here serves: see README.
// Not a PST writer: it writes a text file at the path given to create(), one line for each folder
// ("folder<TAB>path") and one for each message ("message<TAB>folder path<TAB>subject<TAB>sender"),
// added at once, since the program never closes the storage.
package com.aspose.email;

import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;

public class PersonalStorage {

	private final String path;
	private final FolderInfo root = new FolderInfo(this, "");

	private PersonalStorage(String path) {
		this.path = path;
	}

	public static PersonalStorage create(String path, int version) throws IOException {
		// Ignores version, which in Aspose picks the PST format.
		new FileWriter(path).close();
		return new PersonalStorage(path);
	}

	public FolderInfo getRootFolder() {
		return root;
	}

	void write(String... fields) {
		try (FileWriter out = new FileWriter(path, true)) {
			out.write(String.join("\t", fields) + "\n");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
