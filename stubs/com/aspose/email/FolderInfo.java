// Stand-in for Aspose.Email for Java (com.aspose.email), which no registry here serves: see README.
// A folder of the PersonalStorage stand-in; its path runs from the root, parts joined by "/".
package com.aspose.email;

import java.util.HashMap;
import java.util.Map;

public class FolderInfo {

	private final PersonalStorage storage;
	private final String path;
	private final Map<String, FolderInfo> subFolders = new HashMap<>();

	FolderInfo(PersonalStorage storage, String path) {
		this.storage = storage;
		this.path = path;
	}

	public FolderInfo getSubFolder(String name) {
		return subFolders.get(name);
	}

	public FolderInfo addSubFolder(String name) {
		FolderInfo folder = new FolderInfo(storage, path.isEmpty() ? name : path + "/" + name);
		subFolders.put(name, folder);
		storage.write("folder", folder.path);
		return folder;
	}

	public void addMessage(MapiMessage message) {
		storage.write("message", path, message.subject, message.sender);
	}
}
