package com.drakeet.purewriter;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;

/**
 * The characters the token manager reads, with the current token's text and position. The whole
 * input is read up front; lines and columns count from 1.
 */
public class CharStream {
    private final String text;
    /**
     * Index of the last character read, -1 before any read.
     */
    private int pos = -1;
    private int begin;

    public CharStream(Reader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[256];
        // Reads until read returns -1, keeping the whole input in memory.
        for (int n; (n = reader.read(buf)) > 0; )
            sb.append(buf, 0, n);
        text = sb.toString();
    }

    public int beginToken() throws IOException {
        // The token starts just after the last character read.
        begin = pos + 1;
        return readChar();
    }

    /** At the end of input this throws and stays where it was. */
    public int readChar() throws IOException {
        if (pos + 1 >= text.length())
            throw new EOFException();
        return text.charAt(++pos);
    }

    public void backup(int amount) {
        // Steps back over characters already read; the next readChar returns them again.
        pos -= amount;
    }

    public String getImage() {
        return text.substring(begin, pos + 1);
    }

    public int getBeginLine() {
        return line(begin);
    }

    public int getBeginColumn() {
        // On the first line lastIndexOf gives -1, so index 0 is column 1.
        return begin - text.lastIndexOf('\n', begin - 1);
    }

    public int getEndLine() {
        return line(pos);
    }

    public int getEndColumn() {
        return pos - text.lastIndexOf('\n', pos - 1);
    }

    private int line(int at) {
        int line = 1;
        // Counts newlines before the index, so a newline belongs to the line it ends.
        for (int i = 0; i < at && i < text.length(); i++)
            if (text.charAt(i) == '\n')
                line++;
        return line;
    }
}
