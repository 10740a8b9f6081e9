/*
 * Copies a record store to or from a file in the phone's file system. The file holds the store
 * name as a UTF header, then each record as an int length followed by its bytes. header and save
 * write this format, load reads it and checks the header, and DataTransfer reuses the three
 * helpers for its own format. The constructor does the whole transfer and prints any error instead
 * of throwing.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;

/**
 * TableTransfer exports every record of a record store to "<store>.dat" in a
 * directory (direction 1), or adds the records of such a file to the store
 * (direction 0)
 */

public class TableTransfer {

	/**
	 * The table argument indexes this array, so 0 is templates, 1 archive and 2 accounts.
	 */
	private static final String[] STORES = { "templates", "archive", "accounts" };

	public TableTransfer(int direction, int table, String path) {
		String name = STORES[table];
		try {
			if (direction == 1) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream out = header(bytes, name);
				RecordStore rs = RecordStore.openRecordStore(name, true);
				// Record ids start at 1. Ids below getNextRecordID that were deleted throw and are
				// skipped, so the file holds only live records, in id order.
				for (int id = 1; id < rs.getNextRecordID(); id++) {
					try {
						byte[] record = rs.getRecord(id);
						// A null record is written with length 0 and no bytes.
						out.writeInt(record == null ? 0 : record.length);
						if (record != null)
							out.write(record);
					} catch (InvalidRecordIDException e) {
						// a deleted record
					}
				}
				rs.closeRecordStore();
				save(path, name, bytes);
			} else {
				DataInputStream in = load(path, name);
				Vector records = new Vector();
				// All records are read before the store is opened, so a truncated file adds none
				// of them. The records read are appended under new ids alongside the existing
				// ones.
				while (in.available() > 0) {
					byte[] record = new byte[in.readInt()];
					in.readFully(record);
					records.addElement(record);
				}
				RecordStore rs = RecordStore.openRecordStore(name, true);
				for (int i = 0; i < records.size(); i++) {
					byte[] record = (byte[]) records.elementAt(i);
					rs.addRecord(record, 0, record.length);
				}
				rs.closeRecordStore();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static DataOutputStream header(ByteArrayOutputStream bytes, String name)
			throws IOException {
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeUTF(name);
		return out;
	}

	/** Writes the bytes to "<name>.dat" in the directory of the path */
	static void save(String path, String name, ByteArrayOutputStream bytes)
			throws IOException {
		// The file goes in the same directory as the chosen path: for "e:/backup/x.dat" and the
		// store templates it is "e:/backup/templates.dat".
		FileStore fs = FileStore.create(path.substring(0,
				path.lastIndexOf('/') + 1) + name + ".dat");
		OutputStream out = fs.openStream(0L);
		out.write(bytes.toByteArray());
		out.close();
		fs.commit();
	}

	/** Opens the file written by save, after its header */
	static DataInputStream load(String path, String name) throws IOException {
		FileStore fs = FileStore.open(path);
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(
				fs.read()));
		fs.commit();
		// A file exported for another store is rejected here.
		if (!name.equals(in.readUTF()))
			throw new IOException(path + " is no " + name + " export");
		return in;
	}
}
