/*
 * Contract for a writer that can reposition within its target, write a byte range, force data to
 * storage, and close.
 */
package filewriter;

import java.io.IOException;

public interface RandomWriter {
  /**
   * Unlike the other methods, seek also declares IllegalAccessException.
   */
  public void seek(long offset) throws IOException, IllegalAccessException;

  public void write(byte[] b, int offset, int length) throws IOException;

  public void sync() throws IOException;

  public void close() throws IOException;
}
