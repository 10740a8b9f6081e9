package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class DiagnosticLogWriter {

    /** The escape switch state */
    private boolean escapeOutput;
    /** The configuration manager */
    private Settings settings;
    /** The count of the bytes that were written in the log file */
    private int bytesWritten;
    /** The log file */
    private FileStore logFile;
    /** The I/O stream on the log file */
    private OutputStream stream;
    
    
    /**
     * Logs a message
     *
     * @param message The message to be logged
     * @param xmlType The type of the format to write into the file
     * @param account The account ID
     */
    public DiagnosticLogWriter(ChatMessage message, boolean xmlType, String account) {
        settings = Settings.get();
        escapeOutput = settings.escapeOutput;

        String rec = formatRecord(message, xmlType);
        // getBytes uses the platform default charset.
        byte[] data = rec.getBytes();
        String accountName = account;
        // The directory is joined to the name with no separator, so logDirectory must end with
        // one. When enabled, the name is encoded first and then sanitized.
        if (settings.encodeNames) {
            TextCodec.init();
            accountName = TextCodec.encode(account);
        }

        // Create the destination file
        logFile = FileStore.create(
                settings.logDirectory + TextWrapper.sanitize(accountName) + ".txt");
        try {
            // Output the message
            stream = logFile.openStream(logFile.size());
            try {
                stream.write(data);
                bytesWritten += data.length;
            } catch (IOException e) {
            }
            stream.close();

            stream.flush();
            // Flush the store
            logFile.commit();
        } catch (IOException e) {
            try {
                logFile.commit();
            } catch (IOException f) {
            }
        }
    }
    
    
    /**
     * Format a record
     *
     * @param message The message
     * @param xmlForm The format flag
     */
    private String formatRecord(ChatMessage message, boolean xmlForm) {
        // Kind 1 records use the configured default name instead of the author.
        String from = settings.defaultName;
        if (message.kind != 1) {
            from = message.author;
        }
        StringBuffer sb = new StringBuffer();
        // Kinds other than 1, 2 and 10 keep code 0, and kind 10 is written as 3.
        int typeCode = 0;
        // Map the message kind to the numeric type written in the XML form
        switch(message.kind) {
            case 1:
                typeCode = 1;
                break;
            case 2:
                typeCode = 2;
                break;
            case 10:
                typeCode = 3;
                break;
        }

        if (!xmlForm) {
            // Plain text form
            sb.append("[").append(message.formatDateTime()).
                    append("] ").append(from).append(":").
                    append("\r\n");
            if (message.subject != null) {
                sb.append(message.subject).
                        append("\r\n");
            }
            // The extra line break leaves a blank line between records.
            sb.append(message.body).append("\r\n"). // Message body
                    append("\r\n");
        } else {
            // XML format
            sb.append("<m>").
                    append("<t>").append(typeCode).append("</t>").
                    append("<d>").append(message.formatDateTime()).append("</d>").
                    append("<f>").append(from).append("</f>");
            if (message.subject != null) {
                sb.append("<s>").append(message.subject).append("</s>");
            }
            sb.append("<b>").append(message.body).append("</b>").
                    append("</m>").append("\r\n");
        }
        // Escape the output if needed
        if (escapeOutput) {
            // Escaping runs on the finished record, so in the XML form it covers the tags as well
            // as the text.
            return TextEscaper.escape(sb.toString());
        } else {
            return sb.toString();
        }
    }
}
