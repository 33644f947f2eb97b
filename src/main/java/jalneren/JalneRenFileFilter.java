package jalneren;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows folders and the files with one extension.
 */
public class JalneRenFileFilter extends FileFilter {

	private String extension;   // With its dot, in lower case, e.g. ".cir"
	private String description;

	public JalneRenFileFilter(String extension, String description) {
		this.extension = extension;
		this.description = description;
	}

	public boolean accept(File f) {
		return f.isDirectory() || f.getName().toLowerCase().endsWith(extension);
	}

	public String getDescription() { return description; }
}
