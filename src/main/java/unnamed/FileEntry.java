/*
 * Classifies a listing name by its trailing slash and extension into a sort rank and a file type,
 * and orders entries by rank, then by name.
 */
package unnamed;

/**
 * FileEntry is a entry in a file navigation listing
 */

public final class FileEntry extends ListItem {

	public String name;

	private int sortRank;

	public int fileType;

	public FileEntry(FileBrowser browser, String name) {
		super(IconSet.get());

		this.name = name;
		if (name.endsWith("/"))
			sortRank = 36;
		else
			sortRank = 48;

		// A name with no dot yields the whole name as its extension, since lastIndexOf returns -1.
		String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();

		String imageTypes = "png.bmp.jpg.jpeg.gif";

		String audioTypes = "wav.mid.amr.wav.mp3.aac";

		String docTypes = "txt.log";

		if (docTypes.indexOf(ext) >= 0) {
			sortRank = 70;
			fileType = 3;
		} else if (imageTypes.indexOf(ext) >= 0) {
			sortRank = 87;
			fileType = 2;
		} else if (audioTypes.indexOf(ext) >= 0) {
			sortRank = 51;
			fileType = 1;
		}
	}

	public int getSortRank() {
		return sortRank;
	}

	public String toString() {
		if (name.endsWith("/"))
			return name.substring(0, name.length() - 1);
		else
			return name;
	}

	public int compareTo(ListItem item) {
		FileEntry fe = (FileEntry) item;
		// Ranks put directories (36) first, then plain files (48), audio (51), text (70) and
		// images (87).
		int cmp = sortRank - fe.sortRank;
		if (cmp == 0)
			return name.compareTo(fe.name);
		else
			return cmp;
	}

}
