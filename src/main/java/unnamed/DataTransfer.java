/*
 * Saves or restores the six Settings fields as a file that starts with the header "settings",
 * using the TableTransfer helpers for the header and the file. The fields are written and read in
 * the same fixed order. Any mode other than 1 imports, and errors are printed, not thrown.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * DataTransfer exports the Settings to "settings.dat" in a directory (mode 1),
 * or reads them back from such a file (mode 0)
 */

public final class DataTransfer {

	public DataTransfer(String path, int mode) {
		Settings settings = Settings.get();
		try {
			if (mode == 1) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream out = TableTransfer.header(bytes, "settings");
				out.writeInt(settings.maxLength);
				out.writeInt(settings.timezoneHours);
				out.writeBoolean(settings.escapeOutput);
				out.writeBoolean(settings.encodeNames);
				out.writeUTF(settings.logDirectory);
				out.writeUTF(settings.defaultName);
				TableTransfer.save(path, "settings", bytes);
			} else {
				DataInputStream in = TableTransfer.load(path, "settings");
				// All six fields are read before any is stored, so a short or bad file leaves the
				// settings unchanged.
				int maxLength = in.readInt();
				int timezoneHours = in.readInt();
				boolean escapeOutput = in.readBoolean();
				boolean encodeNames = in.readBoolean();
				String logDirectory = in.readUTF();
				settings.defaultName = in.readUTF();
				settings.maxLength = maxLength;
				settings.timezoneHours = timezoneHours;
				settings.escapeOutput = escapeOutput;
				settings.encodeNames = encodeNames;
				settings.logDirectory = logDirectory;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
