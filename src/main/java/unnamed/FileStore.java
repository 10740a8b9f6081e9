/*
 * Wraps a file connection for a path; the connection is opened on first use and dropped by close
 * or commit. The empty path stands for the list of file-system roots and never gets a connection.
 * open connects at once, so a bad path fails there, while create waits for the first call that
 * needs the connection, such as openStream.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

/**
 * A FileStore is a file or directory of the phone's file system; "" is the
 * list of its roots
 */

public final class FileStore {

	private String path;

	private FileConnection connection;

	private FileStore(String path) {
		// A leading slash is dropped because the URL prefix already ends in one.
		this.path = path.startsWith("/") ? path.substring(1) : path;
	}

	public static FileStore create(String path) {
		return new FileStore(path);
	}

	public static FileStore open(String path) throws IOException {
		FileStore fs = new FileStore(path);
		fs.connection();
		return fs;
	}

	private FileConnection connection() throws IOException {
		if (connection == null && path.length() > 0)
			connection = (FileConnection) Connector.open("file:///" + path);
		return connection;
	}

	public Vector list(boolean showAll) throws IOException {
		Vector names = new Vector();
		// The first name is always the parent entry.
		names.addElement("../");
		Enumeration en = path.length() == 0 ? FileSystemRegistry.listRoots()
				: connection().list("*", showAll);
		while (en.hasMoreElements())
			names.addElement(en.nextElement());
		return names;
	}

	public void delete() throws IOException {
		connection().delete();
	}

	public void close() throws IOException {
		if (connection != null)
			connection.close();
		connection = null;
	}

	public long size() throws IOException {
		// A missing file counts as 0 bytes.
		return connection().exists() ? connection().fileSize() : 0;
	}

	/** An OutputStream at the offset; what stood after it is cut off */
	public OutputStream openStream(long offset) throws IOException {
		if (!connection().exists())
			connection().create();
		// Truncating before opening at the offset replaces everything after it, so openStream(0)
		// rewrites the file from scratch.
		connection().truncate(offset);
		return connection().openOutputStream(offset);
	}

	public byte[] read() throws IOException {
		InputStream in = connection().openInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		// Copies 1024-byte chunks until read returns no more bytes.
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		in.close();
		return out.toByteArray();
	}

	public void commit() throws IOException {
		close();
	}
}
